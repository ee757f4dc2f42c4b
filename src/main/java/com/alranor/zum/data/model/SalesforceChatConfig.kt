/*
 * Holds the org, deployment and button identifiers and the pod host for a Salesforce chat; it
 * implements Serializable.
 */
package com.alranor.zum.data.model

import java.io.Serializable

data class SalesforceChatConfig(
    val orgId: String = "YOUR_SALESFORCE_ORG_ID",
    val deploymentId: String = "YOUR_SALESFORCE_DEPLOYMENT_ID",
    val buttonId: String = "YOUR_SALESFORCE_BUTTON_ID",
    val rendaVanPod: String = "d.la11-core1.sfdc-lywfpd.salesforceliveagent.com"
) : Serializable
