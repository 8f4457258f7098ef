package org.daltenia.jsfserver.elements.events;

import javax.faces.component.UIComponent;

import org.daltenia.jsfserver.elements.BaseActionEvent;

/**
 * event sent as soon as the line selection could be changed
 */
public class BaseActionEventImageMarkerLineSelection extends BaseActionEvent {

  /**
   * IMAGEMARKERBinding.onAction checks for this type first and passes it to reactOnLineSelection.
   */
  public BaseActionEventImageMarkerLineSelection(UIComponent component, String eventHandlerName) {
    super(component, eventHandlerName);
  }

}
