package org.daltenia.jsfserver.elements.impl;

import javax.el.ExpressionFactory;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import org.apache.myfaces.test.mock.MockedJsfTestContainer;

/**
 * Runnable example. The myfaces-test mocks stand in for the servlet container and the JSF runtime,
 * the arguments (request parameters as name=value) for the front end. The control's client id is
 * "marker", so the front end sends marker.lines, marker.lineselection and marker.action.
 */
public class IMAGEMARKERExample {

  /**
   * One request: binds a new IMAGEMARKERComponent to the binding, decodes the parameters and
   * broadcasts the events.
   */
  public static void request(IMAGEMARKERBinding binding, String... parameters) {
    MockedJsfTestContainer container = new MockedJsfTestContainer();
    container.setUp();
    container.startRequest();
    for (String parameter : parameters) {
      int split = parameter.indexOf('=');
      // This splits at the first '=', so a value may contain '='. An argument without '=' makes
      // substring throw.
      container.getRequest().addParameter(parameter.substring(0, split), parameter.substring(split + 1));
    }
    FacesContext context = container.getFacesContext();
    // The binding is stored under marker, which the #{marker...} expressions resolve.
    context.getExternalContext().getRequestMap().put("marker", binding);
    ExpressionFactory factory = context.getApplication().getExpressionFactory();
    IMAGEMARKERComponent component = new IMAGEMARKERComponent();
    // Directly under the view root, id marker is also the client id, the prefix of every parameter
    // name.
    component.setId("marker");
    component.setValueExpression("lines",
        factory.createValueExpression(context.getELContext(), "#{marker.linesCSV}", String.class));
    component.setValueExpression("lineselection",
        factory.createValueExpression(context.getELContext(), "#{marker.lineSelectionCSV}", String.class));
    // This is a plain attribute holding a MethodExpression, the form BaseActionComponent.broadcast
    // invokes with the event.
    component.getAttributes().put("actionListener", factory.createMethodExpression(context.getELContext(),
        "#{marker.onAction}", null, new Class[] { ActionEvent.class }));
    context.getViewRoot().getChildren().add(component);
    // UIViewRoot.processDecodes also broadcasts the events queued for this phase, so listeners run
    // before it returns.
    context.getViewRoot().processDecodes(context);
    container.endRequest();
    container.tearDown();
  }

  public static void main(String[] args) {
    IMAGEMARKERBinding binding = new IMAGEMARKERBinding();
    binding.prepareListener(new IMAGEMARKERBinding.IListener() {
      public void reactOnLinesChanged(IMAGEMARKERBinding b) {
        System.out.println("reactOnLinesChanged: " + b.getLinesCSV());
      }

      public void reactOnLineSelection(IMAGEMARKERBinding b) {
        System.out.println("reactOnLineSelection: " + b.getLineSelectionCSV());
      }
    });
    request(binding, args);
    System.out.println("lines: " + binding.getLinesCSV());
    System.out.println("selection: " + binding.getLineSelectionCSV());
    System.out.println("xml: " + binding);
  }

}
