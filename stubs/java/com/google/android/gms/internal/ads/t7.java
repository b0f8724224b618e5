// Stand-in for Google Mobile Ads' native ad response (shrunk name com.google.android.gms.internal.ads.t7): built by o0 from its error code and the request's values.
package com.google.android.gms.internal.ads;

public class t7 {
    public t7(Object v1, Object v2, Object v3, int errorCode, Object v5, Object v6, Object v7, Object v8, Object v9,
              boolean v10, Object v11, Object v12, Object v13, Object v14, Object v15, Object v16, Object v17, Object v18,
              Object v19, Object v20, Object v21, Object v22, Object v23, Object v24, Object v25, Object v26, Object v27,
              Object v28, Object v29, Object v30, Object v31, Object v32, Object v33, boolean v34, Object v35, Object v36,
              Object v37, Object v38) {
    }
}
