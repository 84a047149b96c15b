/*
 * Maps each TagType case to its tag value string; General becomes "personal".
 */
package co.miteno.miteno.api.dto

import app.tags.TagType

val TagType.toTagValue: String
  get() = when(this) {
    TagType.General -> "personal"
    TagType.BusinessClient -> "business-client"
    TagType.BusinessPurpose -> "business-purpose"
  }
