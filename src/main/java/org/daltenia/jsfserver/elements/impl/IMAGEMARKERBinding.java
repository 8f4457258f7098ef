/*
 * Holds the state of an image marker control: a list of Line objects, a set of selected line ids,
 * a marker color and size, and at most one listener. Lines travel as nested CSV text. setLinesCSV
 * parses that text into Line objects, and getLinesCSV rebuilds it and caches it in m_linesCSV. The
 * list methods and the color, size and pixel setters of Line clear that cache, so the next read
 * rebuilds it. The selection travels the same way through setLineSelectionCSV and
 * getLineSelectionCSV, and onAction passes incoming line events to the listener set by
 * prepareListener.
 */
package org.daltenia.jsfserver.elements.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.faces.event.ActionEvent;

import org.daltenia.jsfserver.elements.events.BaseActionEventImageMarkerLineAdded;
import org.daltenia.jsfserver.elements.events.BaseActionEventImageMarkerLineSelection;
import org.daltenia.util.valuemgmt.JAXBManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * IMAGEMARKER consists of a collection of lines (path with id, strokeColor, strokeSize, set
 * ofPixels x1,y1,x2,y2,...)
 */
public class IMAGEMARKERBinding {

  /**
   * lines changed or line selection changed
   */
  public static interface IListener {
    /**
     * Called from onAction for a BaseActionEventImageMarkerLineAdded event, with this binding
     * passed in so the handler can read the lines.
     */
    public void reactOnLinesChanged(IMAGEMARKERBinding b);

    /**
     * Called from onAction for a BaseActionEventImageMarkerLineSelection event, with this binding
     * passed in.
     */
    public void reactOnLineSelection(IMAGEMARKERBinding b);
  }

  /**
   * line
   */
  public class Line {

    String i_id;

    String i_strokeColor;

    int i_strokeSize;

    /**
     * Flat pixel list that getLinesCSV writes after the id, color and size; when it is null, no
     * pixel values are written.
     */
    int[] i_pathPixels;

    public String getId() {
      return i_id;
    }

    /**
     * Unlike the other setters, this does not clear m_linesCSV, so an id change after getLinesCSV
     * leaves the cached text as it was.
     */
    public void setId(String id) {
      this.i_id = id;
    }

    public String getStrokeColor() {
      return i_strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
      this.i_strokeColor = strokeColor;
      // Clears the enclosing binding's cache, so the next getLinesCSV call encodes all lines
      // again.
      m_linesCSV = null;
    }

    public int getStrokeSize() {
      return i_strokeSize;
    }

    public void setStrokeSize(int strokeSize) {
      this.i_strokeSize = strokeSize;
      m_linesCSV = null;
    }

    public int[] getPathPixels() {
      return i_pathPixels;
    }

    public void setPathPixels(int[] pathPixels) {
      i_pathPixels = pathPixels;
      m_linesCSV = null;
    }

  }

  /**
   * internal: list of line objects
   */
  List<Line> m_lines = new ArrayList();

  /**
   * internal: cached CSV representation of the lines, reset on each change
   */
  String m_linesCSV = null;

  /**
   * internal
   */
  Set<String> m_selectedLinesIds = new HashSet<String>();

  /**
   * internal
   */
  String m_markerColor = "#FF0000";

  /**
   * internal
   */
  int m_markerSize = 20;

  /**
   * Only one listener is kept: each prepareListener call replaces the previous one, and null turns
   * dispatch off.
   */
  IMAGEMARKERBinding.IListener m_listener;

  /**
   * prepareListener is to capture the line events - handlers can react on line changes and on
   * line selection
   * 
   * @param listener
   */
  public void prepareListener(IMAGEMARKERBinding.IListener listener) {
    m_listener = listener;
  }

  /**
   * onAction
   * 
   * @param event
   */
  public void onAction(ActionEvent event) {
    // With no listener, or for any other event type, the event is ignored.
    if (m_listener != null) {
      if (event instanceof BaseActionEventImageMarkerLineSelection) {
        m_listener.reactOnLineSelection(this);
      } else if (event instanceof BaseActionEventImageMarkerLineAdded) {
        m_listener.reactOnLinesChanged(this);
      }
    }
  }

  /**
   * getLines
   * 
   * @return
   */
  public Collection<Line> getLines() {
    // Returns the live list, so adding or removing through it does not clear m_linesCSV.
    return m_lines;
  }

  /**
   * createLine
   * 
   * @return
   */
  public Line createLine() {
    return new Line();
  }

  /**
   * addLine
   * 
   * @param line
   */
  public void addLine(Line line) {
    m_lines.add(line);
    m_linesCSV = null;
  }

  /**
   * removeLine
   * 
   * @param line
   */
  public void removeLine(Line line) {
    m_lines.remove(line);
    m_linesCSV = null;
  }

  /**
   * clear lines
   */
  public void clear() {
    m_lines.clear();
    m_linesCSV = null;
  }

  /**
   * getMarkerColor
   * 
   * @return
   */
  public String getMarkerColor() {
    return m_markerColor;
  }

  /**
   * setMarkerColor
   * 
   * @param markerColor
   */
  public void setMarkerColor(String markerColor) {
    this.m_markerColor = markerColor;
  }

  /**
   * getMarkerSize
   * 
   * @return
   */
  public int getMarkerSize() {
    return m_markerSize;
  }

  /**
   * setMarkerSize
   * 
   * @param markerSize
   */
  public void setMarkerSize(int markerSize) {
    this.m_markerSize = markerSize;
  }

  /**
   * @return
   */
  public Set<String> getSelectedLineIds() {
    // Returns the live set, which the CSV getter and setter below also read and refill.
    return m_selectedLinesIds;
  }

  /**
   * @param lineId
   */
  public void addSelectedLine(String lineId) {
    m_selectedLinesIds.add(lineId);
  }

  /**
   * @param lineId
   */
  public void removeSelectedLine(String lineId) {
    m_selectedLinesIds.remove(lineId);
  }

  /**
   * clear selected lines
   */
  public void clearSelectedLines() {
    m_selectedLinesIds.clear();
  }

  /**
   * getLineSelectionCSV
   * 
   * @return
   */
  public String getLineSelectionCSV() {
    // The order follows HashSet iteration, so it can differ from the order in which ids were
    // added.
    return ValueManager.encodeCSV(new ArrayList<String>(m_selectedLinesIds));
  }

  /**
   * setLineSelectionCSV
   * 
   * @param value
   */
  public void setLineSelectionCSV(String value) {
    // The set is cleared first, so an empty value leaves no selection, and repeated ids end up as
    // one entry.
    m_selectedLinesIds.clear();
    if (ValueManager.isNotEmpty(value)) {
      String[] ids = ValueManager.decodeCSV(value);
      for (String id : ids) {
        m_selectedLinesIds.add(id);
      }
    }
  }

  /**
   * toString
   */
  public String toString() {
    return JAXBManager.marshal(m_lines);
  }

  /**
   * don't use this method
   */
  public void reactOnUpdate() {
  }

  /**
   * setLinesCSV
   */
  public void setLinesCSV(String linesCSV) {
    // Each outer entry is decoded again into id, color, size, then pixels; for example the values
    // a, #00FF00, 3, 1, 2, 3, 4 give size 3 and a path of 7 - 3 = 4 pixels. An entry with fewer
    // than three values fails at the index access, and exactly three values give an empty path.
    m_lines.clear();
    // The setStrokeColor and setStrokeSize calls below clear this cache again, so the next
    // getLinesCSV call encodes the parsed lines afresh.
    m_linesCSV = linesCSV;
    String[] lines = ValueManager.decodeCSV(linesCSV);
    for (String line : lines) {
      String[] values = ValueManager.decodeCSV(line);
      Line l = new Line();
      l.setId(values[0]);
      l.setStrokeColor(values[1]);
      l.setStrokeSize(ValueManager.decodeInt(values[2], 10));
      int[] pathPixels = new int[values.length - 3];
      for (int i = 0; i < pathPixels.length; i++) {
        pathPixels[i] = ValueManager.decodeInt(values[i + 3], 0);
      }
      l.i_pathPixels = pathPixels;
      m_lines.add(l);
    }
  }

  /**
   * getLinesCSV
   * 
   * @return
   */
  public String getLinesCSV() {
    // With an empty list and no cache, this returns null rather than an empty string. For a line a
    // with #FF0000, size 5 and pixels {10,20}, the inner CSV holds five values, and the outer CSV
    // joins one such entry per line.
    if (m_linesCSV == null && m_lines.size() > 0) {
      List<String> result = new ArrayList<String>();
      for (Line line : m_lines) {
        List<String> values = new ArrayList<String>();
        values.add(line.getId());
        values.add(line.getStrokeColor());
        values.add(line.getStrokeSize() + "");
        for (int i = 0; line.i_pathPixels != null && i < line.i_pathPixels.length; i++) {
          values.add("" + line.i_pathPixels[i]);
        }
        result.add(ValueManager.encodeCSV(values));
      }
      m_linesCSV = ValueManager.encodeCSV(result);
    }
    return m_linesCSV;
  }

}
