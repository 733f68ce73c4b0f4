/*
 * Groups the images of one folder: a name, a path, an album path and an ImageEntity list that the
 * constructor creates empty. getImages returns that same list, so callers add to it directly, and
 * there is no setter for it.
 */
package com.pelbelia.common.bean;

import java.util.ArrayList;

/**
 * 文件夹
 */

public class ImageFolderEntity {
    private ArrayList<ImageEntity> images;
    private String name;
    private String albumPath;
    private String path;

    public ImageFolderEntity() {
        images = new ArrayList<>();
    }


    /**
     * Returns false for non-folders, or when the other path is null while this one is not.
     * Otherwise it compares both paths ignoring case, so "/DCIM/Camera" equals "/dcim/camera".
     * Past the null check, both paths must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ImageFolderEntity) {
            ImageFolderEntity temp = (ImageFolderEntity) o;
            if (temp.getPath() == null && this.path != null) {
                return false;
            }
            return temp.getPath().toLowerCase().equals(this.path.toLowerCase());
        } else {

            return false;
        }
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public ArrayList<ImageEntity> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
