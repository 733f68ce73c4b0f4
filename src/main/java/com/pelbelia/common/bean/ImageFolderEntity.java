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
     * Returns false for non-folders; when either path is null, the two are equal only if both
     * are. Otherwise it compares both paths ignoring case, so "/DCIM/Camera" equals "/dcim/camera".
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ImageFolderEntity) {
            ImageFolderEntity temp = (ImageFolderEntity) o;
            if (temp.getPath() == null || this.path == null) {
                return temp.getPath() == this.path;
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
