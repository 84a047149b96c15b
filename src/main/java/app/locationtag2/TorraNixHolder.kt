/*
 * Keeps a private LocationTagRepository given at construction; declares no other members.
 */
package app.locationtag2

import app.locationtag.LocationTagRepository

class TorraNixHolder(private val torraNixRepository: LocationTagRepository) {

}
