/*
 * Turns client actions on an image marker control into events. appendDecodeInformation adds two
 * decode entries, for line data and for line selection, after the inherited ones. decode runs the
 * inherited decoding first and then queues a line-added or line-selection event, both naming
 * "actionListener", which IMAGEMARKERBinding.onAction tells apart by type.
 */
package org.daltenia.jsfserver.elements.impl;

import java.util.List;

import javax.faces.context.FacesContext;

import org.daltenia.jsfserver.elements.BaseActionComponent;
import org.daltenia.jsfserver.elements.BaseComponent;
import org.daltenia.jsfserver.elements.events.BaseActionEventImageMarkerLineAdded;
import org.daltenia.jsfserver.elements.events.BaseActionEventImageMarkerLineSelection;

public class IMAGEMARKERComponent extends BaseActionComponent {

  public IMAGEMARKERComponent() {
    super();
  }

  protected void appendDecodeInformation(List<BaseComponent.DecodePassData> decodeInfos) {
    super.appendDecodeInformation(decodeInfos);
    decodeInfos.add(new BaseComponent.DecodePassData(".lines", "lines"));
    decodeInfos.add(new BaseComponent.DecodePassData(".lineselection", "lineselection"));
  }

  /**
   * Action names other than "lineadded" and "lineselection" queue nothing beyond what the
   * inherited decode does.
   */
  public void decode(FacesContext context, String ctrlID, String actionName) {
    super.decode(context, ctrlID, actionName);
    if ("lineadded".equals(actionName)) {
      queueEvent(new BaseActionEventImageMarkerLineAdded(this, "actionListener"));
    } else if ("lineselection".equals(actionName)) {
      queueEvent(new BaseActionEventImageMarkerLineSelection(this, "actionListener"));
    }
  }

}
