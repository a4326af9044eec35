/*
 * SAX handler that builds a list of provinces, each with its cities, from elements named province
 * and city, taking each element's name from its first attribute. startElement creates the model
 * and endElement attaches it, so a city is appended to whichever province was opened last, and a
 * province joins the result only when its closing tag is seen.
 */
package com.alderia.cn.util;

import com.alderia.cn.model.CityModel;
import com.alderia.cn.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class CityXmlHandler extends DefaultHandler {
    private ProvinceModel provinceModel = new ProvinceModel();
    private CityModel cityModel = new CityModel();
    /**
     * Filled as parsing proceeds; read it through getProvinces after the parse has finished.
     */
    private List<ProvinceModel> provinceModels = new ArrayList<>();

    public List<ProvinceModel> getProvinces() {
        return provinceModels;
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (qName.equals("province")) {
            provinceModel = new ProvinceModel();
            // getValue(0) reads the first attribute by position, whatever its name; an element
            // with no attributes gives null.
            provinceModel.setName(attributes.getValue(0));
            provinceModel.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city")) {
            cityModel = new CityModel();
            cityModel.setName(attributes.getValue(0));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (qName.equals("city")) {
            provinceModel.getCityList().add(cityModel);
        } else if (qName.equals("province")) {
            provinceModels.add(provinceModel);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
