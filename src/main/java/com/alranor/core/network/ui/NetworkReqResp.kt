/*
 * Holds the API name with the current request and response under interception.
 */
package com.alranor.core.network.ui

import okhttp3.Request
import okhttp3.Response

data class NetworkReqResp(val apiIdentifier: String, var request: Request, var response: Response)
