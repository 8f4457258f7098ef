/*
 * Checks that IMAGEMARKERBinding keeps its lines and its line selection when they are written to
 * CSV and read back, and that toString gives the lines as XML. Each test starts from a fresh
 * binding and adds lines through addLine.
 */
package org.daltenia.jsfserver.elements.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class IMAGEMARKERBindingTest {

  /**
   * Gets the line from the binding's createLine, fills every field, adds it to the binding, and
   * uses the varargs as the path.
   */
  static IMAGEMARKERBinding.Line addLine(IMAGEMARKERBinding binding, String id, String color, int size,
      int... pixels) {
    IMAGEMARKERBinding.Line line = binding.createLine();
    line.setId(id);
    line.setStrokeColor(color);
    line.setStrokeSize(size);
    line.setPathPixels(pixels);
    binding.addLine(line);
    return line;
  }

  @Test
  public void linesGoThroughCSV() {
    IMAGEMARKERBinding binding = new IMAGEMARKERBinding();
    // The quote in the id checks that quoting survives the round trip into copy.
    IMAGEMARKERBinding.Line first = addLine(binding, "a\"1", "#FF0000", 2, 1, 2, 3, 4);
    addLine(binding, "b", "#00FF00", 5, 7, 8);
    IMAGEMARKERBinding copy = new IMAGEMARKERBinding();
    copy.setLinesCSV(binding.getLinesCSV());
    IMAGEMARKERBinding.Line[] lines = copy.getLines().toArray(new IMAGEMARKERBinding.Line[0]);
    assertEquals(2, lines.length);
    assertEquals("a\"1", lines[0].getId());
    assertArrayEquals(new int[] { 1, 2, 3, 4 }, lines[0].getPathPixels());
    // Writing the decoded copy again must give the same text as the source.
    assertEquals(binding.getLinesCSV(), copy.getLinesCSV());

    binding.removeLine(first);
    // The remaining line is a single quoted CSV field holding id, color, size and pixels, joined
    // by commas.
    assertEquals("\"b,#00FF00,5,7,8\"", binding.getLinesCSV());
    binding.clear();
    // With no lines the CSV is null, whereas an empty selection gives "" further down.
    assertNull(binding.getLinesCSV());
    addLine(binding, "c", "#0000FF", 3, (int[]) null);
    // Null pixels leave the record with no pixel fields after the size.
    assertEquals("\"c,#0000FF,3\"", binding.getLinesCSV());

    copy.setLinesCSV("\"c,#0000FF,x,1,y\"");
    IMAGEMARKERBinding.Line decoded = copy.getLines().iterator().next();
    // An unreadable size is expected to come back as 10 and an unreadable pixel as 0, so "1,y"
    // gives { 1, 0 }.
    assertEquals(10, decoded.getStrokeSize());
    assertArrayEquals(new int[] { 1, 0 }, decoded.getPathPixels());
  }

  @Test
  public void selectionGoesThroughCSV() {
    IMAGEMARKERBinding binding = new IMAGEMARKERBinding();
    binding.addSelectedLine("a");
    binding.addSelectedLine("b");
    binding.removeSelectedLine("a");
    assertEquals("b", binding.getLineSelectionCSV());
    binding.clearSelectedLines();
    assertEquals("", binding.getLineSelectionCSV());
    binding.setLineSelectionCSV("a,b");
    assertEquals(new HashSet<String>(Arrays.asList("a", "b")), binding.getSelectedLineIds());
    binding.setLineSelectionCSV("");
    assertTrue(binding.getSelectedLineIds().isEmpty());
  }

  @Test
  public void toStringGivesLinesAsXML() {
    IMAGEMARKERBinding binding = new IMAGEMARKERBinding();
    addLine(binding, "a", "#FF0000", 2, 1, 2);
    String xml = binding.toString();
    for (String part : new String[] { "<id>a</id>", "<strokeColor>#FF0000</strokeColor>",
        "<strokeSize>2</strokeSize>", "<pathPixels>1</pathPixels><pathPixels>2</pathPixels>" }) {
      assertTrue(xml, xml.contains(part));
    }
  }

}
