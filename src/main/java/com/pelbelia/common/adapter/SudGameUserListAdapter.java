/*
 * Keeps exactly seven seats for a game room's user row and fills empty seats with placeholder
 * SudGameUserModel entries marked as null users. The constructor and refreshSudGameUserList both
 * build that seven-slot list from the given users. refreshSudGameUserList also applies mute marks
 * from a list of user id strings and sets micMax, and muteUser changes one user's mute flag. Each
 * bound SudGameUserListViewHolder receives its model, the shared callback and its position.
 */
package com.pelbelia.common.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.SudGameUserModel;
import com.pelbelia.common.views.SudGameUserListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SudGameUserListAdapter extends RecyclerView.Adapter {

    /**
     * Holds references to the caller's model objects, so setNullUser and setMute change those
     * objects in the caller's lists too.
     */
    private List users;
    private SudGameSmallCallBack callBack;
    //最多显示7个用户
    private boolean micMax = false;

    public SudGameUserListAdapter(List<SudGameUserModel> usher) {
        users = new ArrayList<>();
        // Fewer than seven users are padded: 4 users give 4 real entries plus 3 placeholders,
        // while more than seven keep only the first seven. The constructor never changes micMax,
        // so it stays false until a refresh.
        if (usher.size() < 7) {
            users.addAll(usher);
            for (int i = 0; i < users.size(); i++) {
                ((SudGameUserModel) users.get(i)).setNullUser(false);
            }
            int dex = 7 - usher.size();
            for (int i = 0; i < dex; i++) {
                users.add(new SudGameUserModel().setNullUser(true));
            }
        } else if (usher.size() == 7) {
            users.addAll(usher);
            for (int i = 0; i < users.size(); i++) {
                ((SudGameUserModel) users.get(i)).setNullUser(false);
            }
        } else {
            for (int i = 0; i < 7; i++) {
                users.add(usher.get(i).setNullUser(false));
            }
        }
    }


    @Override
    public int getItemCount() {
        return users.size();
    }

    public boolean isMicMax() {
        return micMax;
    }

    public void muteUser(String userId, boolean isMute, int id) {
        for (int i = 0; i < users.size(); i++) {
            SudGameUserModel user = (SudGameUserModel) users.get(i);
            if (user.isNullUser()) continue;
            // Ids are compared as strings through String.valueOf on the model's id, and
            // placeholders are skipped. Only position id is redrawn, so the caller must pass the
            // position of that user.
            if (TextUtils.equals(userId, String.valueOf(user.getId()))) {
                ((SudGameUserModel) users.get(i)).setMute(isMute);
            }
        }
        notifyItemChanged(id);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SudGameUserListViewHolder) holder).upData((SudGameUserModel) users.get(position), callBack, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sud_game_user_list_holder, parent, false);
        return new SudGameUserListViewHolder(view);
    }

    public void refreshSudGameUserList(List<SudGameUserModel> userList, List<String> muteList) {
        users.clear();
        // micMax becomes true once seven or more users are given, meaning every seat is taken; ten
        // users, for example, keep users 0 to 6 and drop the rest.
        if (userList.size() < 7) {
            micMax = false;
            users.addAll(userList);
            for (int i = 0; i < users.size(); i++) {
                // Mute marks are only ever set to true here; an id missing from muteList leaves
                // that model's existing mute flag untouched.
                for (String userId : muteList) {
                    if (TextUtils.equals(userId, String.valueOf(((SudGameUserModel) users.get(i)).getId()))) {
                        ((SudGameUserModel) users.get(i)).setMute(true);
                    }
                }
                ((SudGameUserModel) users.get(i)).setNullUser(false);
            }
            int dex = 7 - userList.size();
            for (int i = 0; i < dex; i++) {
                users.add(new SudGameUserModel().setNullUser(true));
            }
        } else if (userList.size() == 7) {
            micMax = true;
            users.addAll(userList);
            for (int i = 0; i < users.size(); i++) {
                for (String userId : muteList) {
                    if (TextUtils.equals(userId, String.valueOf(((SudGameUserModel) users.get(i)).getId()))) {
                        ((SudGameUserModel) users.get(i)).setMute(true);
                    }
                }
                ((SudGameUserModel) users.get(i)).setNullUser(false);
            }
        } else {
            micMax = true;
            for (int i = 0; i < 7; i++) {
                for (String userId : muteList) {
                    if (TextUtils.equals(userId, String.valueOf(userList.get(i).getId()))) {
                        userList.get(i).setMute(true);
                    }
                }
                users.add(userList.get(i).setNullUser(false));
            }
        }
        notifyDataSetChanged();
    }

    public interface SudGameSmallCallBack {
        void mute(String userID, int id);

        void unMute(String userID, int id);

        void viewInformation(SudGameUserModel entity);
    }

    /**
     * Returns this for chaining. The callback is read at bind time, so rows already bound keep the
     * previous one until they are rebound.
     */
    public SudGameUserListAdapter setSudGameSmallCallBack(SudGameSmallCallBack callBack) {
        this.callBack = callBack;
        return this;
    }
}
