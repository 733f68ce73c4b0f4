// Stand-in for the Cosmos MMBeauty SDK's BeautyType (com.cosmos.beauty.filter), a vendor SDK no registry serves: only the members this app uses.
package com.cosmos.beauty.filter;

public class BeautyType {
    public enum WHITETYPE {
        WHITE_T1
    }

    public enum RUDDYTYPE {
        RUDDY_T1
    }
}
