package org.daltenia.jsfserver.elements.events;

import javax.faces.component.UIComponent;

import org.daltenia.jsfserver.elements.BaseActionEvent;

/**
 * event sent as soon as any lines could be updated
 */
public class BaseActionEventImageMarkerLineAdded extends BaseActionEvent {

  /**
   * Handled by IMAGEMARKERBinding.onAction, which passes it to reactOnLinesChanged.
   */
  public BaseActionEventImageMarkerLineAdded(UIComponent component, String eventHandlerName) {
    super(component, eventHandlerName);
  }

}
