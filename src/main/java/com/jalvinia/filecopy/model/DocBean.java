/*
 * An entry with public path, name, size, date and selection fields. Two entries are equal when
 * their paths match ignoring case.
 */
package com.jalvinia.filecopy.model;

public class DocBean {
    public long date;
    public boolean isCheck;
    public String name;
    public String path;
    public long size;

    public DocBean() {
    }

    public DocBean(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public boolean equals(Object obj) {
        try {
            return this.path.equalsIgnoreCase(((DocBean) obj).path);
        } catch (ClassCastException e) {
            e.printStackTrace();
            // An argument of another type falls back to identity comparison.
            return super.equals(obj);
        }
    }
}
