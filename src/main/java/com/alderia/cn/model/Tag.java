package com.alderia.cn.model;

/**
 * Entity mapped to table "TAG"; also an element of the tags JSON.
 */
public class Tag {

    private long id;
    private String name;

    /**
     * The no-argument constructor lets instances be created empty and filled through setters. Keep
     * it alongside the two-argument one.
     */
    public Tag() {
    }

    public Tag(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
