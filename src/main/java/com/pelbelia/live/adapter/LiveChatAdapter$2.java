package com.pelbelia.live.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;

class LiveChatAdapter$2 implements Runnable {
                LinearLayoutManager layoutManager;
                    int position;


                    @Override
                    public void run() {

                    this.layoutManager.scrollToPositionWithOffset(this.position, Integer.MIN_VALUE);
                }
                }
