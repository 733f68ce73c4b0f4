/*
 * Holds a game room's score numbers: remaining bean balance, entry threshold, ticket, win count
 * and game mode. All five are ints that default to 0. It extends BaseModel but has no @SerializedName keys,
 * uses void setters, and toString prints every field for logging.
 */
package com.pelbelia.common.bean;

public class SudGameScoreBean extends BaseModel{
    /**
     * Because this int starts at 0, an unset balance reads the same as a balance that is truly
     * empty.
     */
    private int golden_bean_remaining_balance;//剩余豆数
    private int  room_sill;//房间入场门槛
    private int room_ticket; //房间门票
    private int room_win_num; //胜利场次
    private int game_mode; // 游戏模式

    public int getGame_mode() {
        return game_mode;
    }

    public int getGolden_bean_remaining_balance() {
        return golden_bean_remaining_balance;
    }

    public int getRoom_sill() {
        return room_sill;
    }

    public int getRoom_ticket() {
        return room_ticket;
    }

    public int getRoom_win_num() {
        return room_win_num;
    }

    /**
     * Setters return void, so they cannot be chained the way the @SerializedName-annotated models' setters
     * can.
     */
    public void setGame_mode(int game_mode) {
        this.game_mode = game_mode;
    }

    public void setGolden_bean_remaining_balance(int golden_bean_remaining_balance) {
        this.golden_bean_remaining_balance = golden_bean_remaining_balance;
    }

    public void setRoom_sill(int room_sill) {
        this.room_sill = room_sill;
    }

    public void setRoom_ticket(int room_ticket) {
        this.room_ticket = room_ticket;
    }

    public void setRoom_win_num(int room_win_num) {
        this.room_win_num = room_win_num;
    }

    @Override
    public String toString() {
        return "SudGameScoreBean{" +
                "golden_bean_remaining_balance=" + golden_bean_remaining_balance +
                ", room_sill=" + room_sill +
                ", room_ticket=" + room_ticket +
                ", room_win_num=" + room_win_num +
                ", game_mode=" + game_mode +
                '}';
    }
}
