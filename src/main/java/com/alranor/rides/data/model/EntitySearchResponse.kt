/*
 * Builds a Moshi factory that picks an EntityResult subclass by the label in each object's "type"
 * key. For a label it does not recognize, it returns the shared UnknownResult instance instead of
 * failing.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

fun createEntityJsonAdapterFactory(): JsonAdapter.Factory = PolymorphicJsonAdapterFactory.of(
    EntityResult::class.java,
    "type"
)
    .withSubtype(EntityResult.CampusResult::class.java, EntityType.campus.typeName)
    .withSubtype(EntityResult.RouteGroupResult::class.java, EntityType.route_group.typeName)
    .withSubtype(EntityResult.StudentResult::class.java, EntityType.rider.typeName)
    .withDefaultValue(EntityResult.UnknownResult())
