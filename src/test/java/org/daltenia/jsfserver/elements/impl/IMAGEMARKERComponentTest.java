/*
 * Runs single requests through IMAGEMARKERExample and checks which listener calls the action
 * parameter brings about and what values end up in the binding. The instance initializer records
 * each call in m_calls, together with the binding's state at that moment. JUnit makes a fresh
 * instance for each test, so m_calls and m_binding start empty every time.
 */
package org.daltenia.jsfserver.elements.impl;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IMAGEMARKERComponentTest {

  List<String> m_calls = new ArrayList<String>();

  IMAGEMARKERBinding m_binding = new IMAGEMARKERBinding();

  {
    m_binding.prepareListener(new IMAGEMARKERBinding.IListener() {
      public void reactOnLinesChanged(IMAGEMARKERBinding b) {
        m_calls.add("lines " + b.getLines().size());
      }

      public void reactOnLineSelection(IMAGEMARKERBinding b) {
        m_calls.add("selection " + b.getLineSelectionCSV());
      }
    });
  }

  @Test
  public void lineAddedReachesListenerWithTheRequestsLines() {
    // The listener already sees both lines, so the parameters are decoded before the action event
    // reaches it.
    IMAGEMARKERExample.request(m_binding, "marker.action=lineadded",
        "marker.lines=\"a,#FF0000,2,1,2\",\"b,#00FF00,x,7,8\"");
    assertEquals(Arrays.asList("lines 2"), m_calls);
    assertEquals(10, m_binding.getLines().toArray(new IMAGEMARKERBinding.Line[0])[1].getStrokeSize());
  }

  @Test
  public void lineSelectionReachesListenerWithTheRequestsSelection() {
    IMAGEMARKERExample.request(m_binding, "marker.action=lineselection", "marker.lineselection=b");
    assertEquals(Arrays.asList("selection b"), m_calls);
  }

  @Test
  public void withoutActionValuesAreSetAndNoListenerIsCalled() {
    m_binding.addSelectedLine("old");
    // The lines are still set through the value expression. The selection keeps "old" because no
    // lineselection parameter was sent.
    IMAGEMARKERExample.request(m_binding, "marker.lines=\"a,#FF0000,2,1,2\"");
    assertEquals(Arrays.asList(), m_calls);
    assertEquals("\"a,#FF0000,2,1,2\"", m_binding.getLinesCSV());
    assertEquals("old", m_binding.getLineSelectionCSV());
  }

}
