/*
 * Answers a game state callback with success by serializing an MGStateResponse with ret_code 0 and
 * ret_msg "success" to JSON and passing it to handle.success.
 */
package com.pelbelia.common.utils;

import com.pelbelia.common.sud.state.MGStateResponse;

import tech.renlefen.mgp.core.ISudFSMStateHandle;

public class ISudFSMStateHandleUtils {
    /**
     * 构造StateSuccess数据
     */
    public static void handleSuccess(ISudFSMStateHandle handle) {
        MGStateResponse mgStateResponse = new MGStateResponse();
        mgStateResponse.ret_code = 0;
        mgStateResponse.ret_msg = "success";
        String json = SudJsonUtils.toJson(mgStateResponse);
        handle.success(json);
    }
}
