/*
 * A single city name with its getter and setter.
 */
package com.alderia.cn.model;

public class CityModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
