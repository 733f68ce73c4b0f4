package com.pelbelia.common.sud.model;

/**
 * What the game shows of its own interface: each element can be hidden or left to the app.
 */
public class GameConfigModel {

    public GameUi ui = new GameUi();

    public static class GameUi {
        public Element ping = new Element();
        public Element level = new Element();
        public Element lobby_game_setting = new Element();
        public Element gameSettle = new Element();
        public Element lobby_players = new Element();
        public Element join_btn = new Element();
        public Element game_settle_again_btn = new Element();
        public Element start_btn = new Element();
    }

    public static class Element {
        public boolean hide;
        public boolean custom;
    }
}
