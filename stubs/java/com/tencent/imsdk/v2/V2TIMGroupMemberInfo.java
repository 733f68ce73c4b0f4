// Stand-in for Tencent IM's V2TIMGroupMemberInfo (com.tencent.imsdk.v2), not served by any registry: only the members this app calls.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo extends V2TIMUserInfo {
}
