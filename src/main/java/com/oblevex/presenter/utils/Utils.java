/*
 * Reads text and attributes from W3C DOM elements and joins lists of strings. getValue and
 * getValues find descendants by tag name and delegate to getElementValue, which concatenates only
 * direct text-node children. getChildrenByTagName looks at direct children only. implode uses
 * Strings.isEmpty to drop null or blank entries.
 */
package com.oblevex.presenter.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Utils {

	public static String getValue(Element aElement, String aTag) {
		// The first match may be nested at any depth; with no match, item(0) is null and the
		// result is "".
		return getElementValue(aElement.getElementsByTagName(aTag).item(0));
	}

	public static final String getElementValue(Node aElement) {
		String _retVal = "";
        if ((aElement == null) || (!aElement.hasChildNodes())) {
            return _retVal;
        }

        Node _kid = aElement.getFirstChild();
        while(_kid != null) {
            // Text inside child elements is skipped, so <a>x<b>y</b>z</a> gives "xz".
            if (_kid.getNodeType()==Node.TEXT_NODE) {
                _retVal += _kid.getNodeValue();
            }
            _kid = _kid.getNextSibling();
        }

        return _retVal;
	}

	public static final String getElementAttribute(Node aElement, String anAttribute) {
		// The attribute must exist, because getNamedItem returns null when it is absent.
		return aElement.getAttributes().getNamedItem(anAttribute).getNodeValue();
	}

	public static Map<String, String> getValues(Element aElement, String aTag) {
		Map<String, String> _map = new HashMap<String, String>();
		NodeList _nodeList = aElement.getElementsByTagName(aTag);
		for(int _i = 0; _i<(_nodeList.getLength()); _i++) {
			Node _node = _nodeList.item(_i);
			// The key is the node's first attribute, and a repeated key overwrites the earlier
			// value.
			_map.put(_node.getAttributes().item(0).getNodeValue(),getElementValue(_node));
		}

		return _map;
	}


	public static final String implode(ArrayList<String> aStrings, String aSeparator) {
		if (aStrings.isEmpty()) {
			return "";
		}

		StringBuilder _result = new StringBuilder();
		for (int _index = 0; _index < aStrings.size(); _index++) {
			// The separator goes only between kept entries, so ["a"," ","b"] with "," gives "a,b".
			if (!Strings.isEmpty(aStrings.get(_index))) {
				if (_result.length() > 0) {
					_result.append(aSeparator);
				}
				_result.append(aStrings.get(_index));
			}
		}

		return _result.toString();
	}

	public static List<Element> getChildrenByTagName(Element parent, String name) {
		List<Element> _nodeList = new ArrayList<Element>();
		for(Node _child = parent.getFirstChild(); _child != null; _child = _child.getNextSibling()) {
			if(_child.getNodeType() == Node.ELEMENT_NODE && name.equals(_child.getNodeName())) {
				_nodeList.add((Element) _child);
			}
		}

		return _nodeList;
	}
}
