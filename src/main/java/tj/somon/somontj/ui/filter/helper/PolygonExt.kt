/*
 * Geometry helpers over lists of LatLng: a bounding-box center and radius for camera placement,
 * and a JTS-based normalize that turns drawn points into one buffered outline.
 */
package tj.somon.somontj.ui.filter.helper

import com.google.android.gms.maps.model.LatLng
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.operation.polygonize.Polygonizer
import tj.somon.somontj.extension.distanceTo

/**
 * Half the corner-to-corner distance of the bounding box; minOf throws on an empty list.
 */
fun List<LatLng>.cameraRadius(): Float {
    val llb = LatLng(minOf { it.latitude }, minOf { it.longitude })
    val llu = LatLng(maxOf { it.latitude }, maxOf { it.longitude })
    return llb.distanceTo(llu) / 2
}

/**
 * Midpoint of the extremes, not the mean: latitudes 1, 2 and 9 give 5.
 */
fun List<LatLng>.cameraCenter(): LatLng {
    return LatLng(
        (minOf { it.latitude } + maxOf { it.latitude }) / 2,
        (minOf { it.longitude } + maxOf { it.longitude }) / 2
    )
}

/**
 * Turns a free-hand drawn path into a polygon outline: long paths are averaged
 * down, the closed ring is split into segments, noded, polygonized and buffered.
 */
fun List<LatLng>.normalize(): List<LatLng> {
    val fact = GeometryFactory()
    val pointList = if (size > 200) {
        // Chunk size is size / 100, so 250 points become 125 averages.
        chunked(size / 100).map { chunk ->
            LatLng(chunk.map { it.latitude }.average(), chunk.map { it.longitude }.average())
        }
    } else {
        this
    }
    val t = pointList
        .mapIndexed { index, point -> point to pointList.getOrElse(index + 1) { pointList[0] } }
        .map {
            fact.createLineString(
                arrayOf(
                    Coordinate(it.first.latitude, it.first.longitude),
                    Coordinate(it.second.latitude, it.second.longitude)
                )
            )
        }
    // Unioning the segments splits them where they cross, so the polygonizer can find closed
    // faces; t[0] fails on an empty list.
    val lineString = t.drop(1).fold<LineString, Geometry>(t[0]) { x, y -> x.union(y) }
    val polygonizer = Polygonizer()
    polygonizer.add(lineString)
    return (polygonizer.polygons as List<Geometry>)
        .toTypedArray()
        .let { fact.createGeometryCollection(it) }
        .buffer(if (size > 100) 0.001 else 0.0001)
        .coordinates
        .map { LatLng(it.x, it.y) }
}
