/*
 * Response payload that wraps the route cards returned for a rider.
 */
package com.alranor.riders.data.model

data class GetRiderRouteCardsResponse(
    val routeCards: List<RouteCard>
)
