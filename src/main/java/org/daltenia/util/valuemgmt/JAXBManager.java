/*
 * Writes any object as an XML string through one shared Jackson XmlMapper.
 */
package org.daltenia.util.valuemgmt;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

/**
 * XML of objects, beans written from their getters
 */
public class JAXBManager {

  static final XmlMapper s_mapper = new XmlMapper();

  public static String marshal(Object o) {
    try {
      return s_mapper.writeValueAsString(o);
    } catch (JsonProcessingException e) {
      // A mapping failure surfaces unchecked, with the Jackson exception as cause.
      throw new IllegalArgumentException(e);
    }
  }

}
