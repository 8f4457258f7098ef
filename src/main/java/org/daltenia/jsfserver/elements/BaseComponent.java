package org.daltenia.jsfserver.elements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.el.ValueExpression;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;

/**
 * component that passes request parameters named by its client id and a suffix into its
 * attributes
 */
public class BaseComponent extends UIComponentBase {

  /**
   * the request parameter client id + suffix goes into the attribute attributeName
   */
  public static class DecodePassData {

    /**
     * The suffix is appended to the client id. For example, client id marker and suffix .lines
     * read parameter marker.lines.
     */
    final String m_suffix;

    final String m_attributeName;

    public DecodePassData(String suffix, String attributeName) {
      m_suffix = suffix;
      m_attributeName = attributeName;
    }

  }

  public String getFamily() {
    return "org.daltenia";
  }

  /**
   * subclasses add the parameters they take
   */
  protected void appendDecodeInformation(List<BaseComponent.DecodePassData> decodeInfos) {
  }

  /**
   * The front end names its action in the request parameter client id + ".action".
   */
  public void decode(FacesContext context) {
    String ctrlID = getClientId(context);
    // A request without the action parameter gives null as actionName.
    String actionName = context.getExternalContext().getRequestParameterMap().get(ctrlID + ".action");
    decode(context, ctrlID, actionName);
  }

  /**
   * Sets each parameter the request holds into its attribute, through the attribute's
   * ValueExpression where one is set.
   */
  public void decode(FacesContext context, String ctrlID, String actionName) {
    Map<String, String> parameters = context.getExternalContext().getRequestParameterMap();
    List<DecodePassData> decodeInfos = new ArrayList<DecodePassData>();
    // The list is new on each decode, so subclasses only append. An empty list sets nothing.
    appendDecodeInformation(decodeInfos);
    for (DecodePassData decodeInfo : decodeInfos) {
      String value = parameters.get(ctrlID + decodeInfo.m_suffix);
      // An absent parameter leaves both the attribute and the bound value unchanged. An empty one
      // is still set.
      if (value != null) {
        ValueExpression expression = getValueExpression(decodeInfo.m_attributeName);
        if (expression != null) {
          // Setting through the expression makes the bound property, not the component, receive
          // the value.
          expression.setValue(context.getELContext(), value);
        } else {
          getAttributes().put(decodeInfo.m_attributeName, value);
        }
      }
    }
  }

}
