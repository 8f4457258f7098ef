package org.daltenia.jsfserver.elements;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;

/**
 * action event of a component; BaseActionComponent passes it to the listener method held in the
 * component's attribute that eventHandlerName names
 */
public class BaseActionEvent extends ActionEvent {

  /**
   * This is the name of the component attribute that holds the listener, not a method name;
   * BaseActionComponent reads it directly.
   */
  final String m_eventHandlerName;

  public BaseActionEvent(UIComponent component, String eventHandlerName) {
    super(component);
    m_eventHandlerName = eventHandlerName;
  }

}
