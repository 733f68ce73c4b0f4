/*
 * The fine stickers: the tags and sticker lists delivered so far, the registered panel callbacks
 * (every event is passed on to all of them; held weakly, so a closed panel and its cells go with
 * it), and the sticker in use. A sticker's bundle is downloaded once into the cache; one without a
 * bundle (the "none" entry) is ready at once and selecting it removes the sticker.
 */
package com.pelbelia.faceunity.data;

import com.pelbelia.faceunity.entity.net.FineStickerEntity;
import com.pelbelia.faceunity.entity.net.FineStickerTagEntity;
import com.pelbelia.faceunity.utils.FURenderer;
import com.pelbelia.faceunity.utils.FaceUnityData;
import com.pelbelia.faceunity.utils.net.StickerDownloadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class FineStickerDataFactory {
    private static FineStickerDataFactory instance;
    private final Set<StickerDownloadHelper.Callback> callbacks =
            Collections.newSetFromMap(new WeakHashMap<>());
    private final List<FineStickerTagEntity> tags = new ArrayList<>();
    private final Map<String, FineStickerEntity> stickers = new HashMap<>();
    private String currentSticker;

    private final StickerDownloadHelper.Callback dispatcher = new StickerDownloadHelper.Callback() {
        @Override
        public void onGetTags(String[] tagNames) {
            tags.clear();
            tags.addAll(formatTag(tagNames));
            for (StickerDownloadHelper.Callback callback : new ArrayList<>(callbacks)) {
                callback.onGetTags(tagNames);
            }
        }

        @Override
        public void onGetList(String tagName, FineStickerEntity entity) {
            stickers.put(tagName, entity);
            for (StickerDownloadHelper.Callback callback : new ArrayList<>(callbacks)) {
                callback.onGetList(tagName, entity);
            }
        }

        @Override
        public void onDownload(FineStickerEntity.DocsBean docsBean) {
            for (StickerDownloadHelper.Callback callback : new ArrayList<>(callbacks)) {
                callback.onDownload(docsBean);
            }
        }

        @Override
        public void onDownloadError(FineStickerEntity.DocsBean docsBean, String error) {
            for (StickerDownloadHelper.Callback callback : new ArrayList<>(callbacks)) {
                callback.onDownloadError(docsBean, error);
            }
        }
    };

    public static synchronized FineStickerDataFactory getInstance() {
        if (instance == null) {
            instance = new FineStickerDataFactory();
        }
        return instance;
    }

    /** One tag entity per tag string. */
    public static List<FineStickerTagEntity> formatTag(String[] tagNames) {
        List<FineStickerTagEntity> list = new ArrayList<>();
        for (String tag : tagNames) {
            list.add(new FineStickerTagEntity(tag));
        }
        return list;
    }

    public void addCallback(StickerDownloadHelper.Callback callback) {
        callbacks.add(callback);
    }

    public List<FineStickerTagEntity> loadTagList() {
        return tags;
    }

    /** The stickers of the tag, empty when none were delivered. */
    public FineStickerEntity loadStickerList(FineStickerTagEntity tag) {
        FineStickerEntity entity = stickers.get(tag.getTag());
        return entity != null ? entity : new FineStickerEntity();
    }

    public void downloadSticker(FineStickerEntity.DocsBean docsBean) {
        File file = stickerFile(docsBean);
        if (docsBean.getBundle().isEmpty() || file.exists()) {
            dispatcher.onDownload(docsBean);
        } else {
            StickerDownloadHelper.download(docsBean, file, dispatcher);
        }
    }

    /** Puts the downloaded sticker on the renderer in place of the previous one. */
    public void onItemSelected(FineStickerEntity.DocsBean docsBean) {
        FURenderer renderer = FURenderer.getInstance();
        renderer.bundles.remove(currentSticker);
        currentSticker = docsBean.getBundle().isEmpty() ? null : stickerFile(docsBean).getPath();
        if (currentSticker != null) {
            renderer.bundles.add(currentSticker);
        }
    }

    private File stickerFile(FineStickerEntity.DocsBean docsBean) {
        return new File(FaceUnityData.context.getCacheDir(), "fine_sticker/" + docsBean.getKey() + ".bundle");
    }
}
