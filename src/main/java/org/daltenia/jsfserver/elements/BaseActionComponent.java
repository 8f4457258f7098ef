package org.daltenia.jsfserver.elements;

import javax.el.MethodExpression;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;

/**
 * component whose BaseActionEvents reach the application: the attribute that the event's handler
 * name names holds a MethodExpression such as #{bean.onAction}, invoked with the event
 */
public class BaseActionComponent extends BaseComponent {

  /**
   * Registered FacesListeners get the event first, through super.broadcast; the attribute's method
   * runs only after them.
   */
  public void broadcast(FacesEvent event) throws AbortProcessingException {
    super.broadcast(event);
    if (event instanceof BaseActionEvent) {
      // If no attribute is stored under the handler name, nothing more is invoked and the event
      // goes only to registered listeners.
      Object listener = getAttributes().get(((BaseActionEvent) event).m_eventHandlerName);
      if (listener != null) {
        ((MethodExpression) listener).invoke(getFacesContext().getELContext(), new Object[] { event });
      }
    }
  }

}
