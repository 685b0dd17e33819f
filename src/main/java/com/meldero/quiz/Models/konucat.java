/*
 * A plain holder for one entry's string fields, filled through setters. Only id, title, img and
 * type have getters, so cat, view and background can be set but not read back.
 */
package com.meldero.quiz.Models;

/**
 * One entry of a category list: a nested category ("cat") or a video ("video").
 */
public class konucat {
    /**
     * All values are kept as strings, including type.
     */
    String id, title, img, type, cat, view, background;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
