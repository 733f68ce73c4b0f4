/*
 * Routes codes from a string-array dialog to slot actions: x01 and x12 open the image chooser for
 * slot x, and x11 removes slot x through refreshImages. The image result handler matches x01 and
 * x12, so the stored code survives until the picked image arrives. activity must be assigned
 * before onItemClick runs.
 */
package com.pelbelia.main.activity;

import com.pelbelia.common.utils.DialogUitl;

// 根据选项编号记录图片槽位，并分发选择、删除或重新选图操作
class PendingSlotCallback implements DialogUitl.StringArrayDialogCallback{
    FeedbackEditActivity activity;
    @Override
    public void onItemClick(String text, int tag) {
        // Stored before dispatch for every code; 111/211/311 and unknown codes are also kept, and
        // the result handler ignores them.
        activity.pendingSlot = tag;
        switch (tag) {
            case 101:
                FeedbackEditActivity.openSourceDialogFor(activity, activity.image1);
                break;
            case 111:
                FeedbackEditActivity.refreshImagesFor(activity, 1);
                break;
            case 112:
                FeedbackEditActivity.selectImageFor(activity, activity.image1);
                break;
            case 201:
                FeedbackEditActivity.openSourceDialogFor(activity, activity.image2);
                break;
            case 211:
                FeedbackEditActivity.refreshImagesFor(activity, 2);
                break;
            case 212:
                FeedbackEditActivity.selectImageFor(activity, activity.image2);
                break;
            case 301:
                FeedbackEditActivity.openSourceDialogFor(activity, activity.image3);
                break;
            case 311:
                FeedbackEditActivity.refreshImagesFor(activity, 3);
                break;
            case 312:
                FeedbackEditActivity.selectImageFor(activity, activity.image3);
                break;
        }
    }
}
