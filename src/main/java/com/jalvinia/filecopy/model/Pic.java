/*
 * An entry with public path, name, size and selection fields. equals compares only the path,
 * ignoring case, so objects with different names but paths "/a/B.jpg" and "/A/b.jpg" are equal.
 */
package com.jalvinia.filecopy.model;

public class Pic {
    public boolean isCheck;
    public String name;
    public String path;
    public long size;

    public Pic() {
    }

    public Pic(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public boolean equals(Object obj) {
        try {
            return this.path.equalsIgnoreCase(((Pic) obj).path);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return super.equals(obj);
        }
    }
}
