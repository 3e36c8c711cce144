/*
 * Four public fields with no logic; callers set and read them directly.
 */
package com.jalvinia.filecopy.model;

public class FsFileBean {
    public String fileName;
    public int index;
    public String path;
    public int type;
}
