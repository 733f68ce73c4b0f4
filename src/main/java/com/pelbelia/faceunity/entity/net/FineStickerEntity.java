/*
 * The stickers of one fine-sticker tag as the sticker server lists them.
 */
package com.pelbelia.faceunity.entity.net;

import com.pelbelia.faceunity.entity.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class FineStickerEntity {
    private List<DocsBean> docs = new ArrayList<>();

    public List<DocsBean> getDocs() {
        return docs;
    }

    public void setDocs(List<DocsBean> docs) {
        this.docs = docs;
    }

    /** One sticker (type 700): its id, icon URL and bundle URL; id "-1" with no bundle is "none". */
    public static class DocsBean extends BaseBean {
        private String _id;
        private String icon = "";
        private String bundle = "";

        public void set_id(String _id) {
            this._id = _id;
        }

        @Override
        public String getKey() {
            return _id;
        }

        @Override
        public String getImageUrl() {
            return icon;
        }

        @Override
        public int getBeanType() {
            return 700;
        }

        public String getBundle() {
            return bundle;
        }
    }
}
