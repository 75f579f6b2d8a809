package backend

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.File

/**
 * A course video of a hospital. [definitions] are the qualities it is served in (SD, HD, ...);
 * [topping] 1 puts it at the top of the list; [status] 0 is off the shelf.
 */
class Video(
    var id: String = "",
    var hospital_id: String = "",
    var app_id: String = "",
    var title: String = "",
    var thumb: String = "",
    var duration: Int = 0,
    var section_ids: List<String> = listOf(),
    var definitions: List<String> = listOf(),
    var double_speed: Int = 0,
    var floating_window: Int = 0,
    var topping: Int = 2,
    var task_point: Int = 0,
    var status: Int = 1,
)

/** A video category (the app's "section"). */
class VideoSection(var id: String = "", var hospital_id: String = "", var title: String = "", var describe: String = "")

/** What a trainee has watched of a video, in seconds; [study_rate] is the furthest point reached, in %. */
class VideoRecord(
    var user_id: String = "",
    var video_id: String = "",
    var viewing_duration: Int = 0,
    var accumulated_viewing_duration: Int = 0,
    var study_rate: Float = 0f,
    var first_viewing_at: String = "",
    var last_viewing_at: String = "",
)

/**
 * The server's video learning side (api.ApiService): the trainee's courses with their statistics
 * and sections, a video's detail with its play URLs, the viewing progress, and the video files.
 * Every video is served from [media], a small MP4 (an H.264 track the players here read but do
 * not decode) of the seeded videos' length.
 */
internal fun Router.videoRoutes(media: File = File("stubs/backend/video.mp4")) {
    // The projects to filter by come from the trainee exam routes' api/question/apps.
    // Filters: app_id, status (the study status: 1 not started, 2 under way, 3 done), section_id,
    // title; topped videos first, then the newest.
    get("api/video/list") { call ->
        val userId = call.trainee.user_id
        val videos = store.videosOf(call.hospitalId).filter { video ->
            call.matches("app_id") { it == video.app_id } &&
                call.matches("status") { it == store.studyStatus(video, userId).toString() } &&
                call.matches("section_id") { it in video.section_ids } &&
                call.matches("title") { video.title.contains(it) }
        }
        call.page(videos.map { store.videoRow(it, userId) })
    }

    get("api/video/statistics") { call ->
        val userId = call.trainee.user_id
        val videos = store.videosOf(call.hospitalId)
        val statuses = videos.map { store.studyStatus(it, userId) }
        mapOf(
            "video_count" to videos.size,
            "accumulated_viewing_duration" to videos.sumOf { store.record(it, userId)?.accumulated_viewing_duration ?: 0 }.toString(),
            "not_start" to statuses.count { it == 1 },
            "in_progress" to statuses.count { it == 2 },
            "completed" to statuses.count { it == 3 }
        )
    }

    get("api/video/sections", list = true) { call ->
        val hospitalId = call.hospitalId
        store.video_sections.filter { it.hospital_id == hospitalId }
    }

    // An off-shelf video has no play URLs; `original` says why (the app reads 301 as no permission).
    get("api/video/detail") { call ->
        val userId = call.trainee.user_id
        val video = store.video(call.require("id"), call.hospitalId)
        val record = store.record(video, userId)
        mapOf(
            "thumb" to video.thumb,
            "original" to if (video.status == 1) null else mapOf("code" to 404, "message" to "视频已下架"),
            "playurl" to if (video.status != 1) emptyList() else video.definitions.map {
                mapOf("PlayURL" to "${call.baseUrl}videos/${video.id}/$it.mp4", "Definition" to it)
            },
            "user_video_data" to record?.let {
                mapOf(
                    "video_id" to video.id.toInt(),
                    "viewing_duration" to it.viewing_duration,
                    "accumulated_viewing_duration" to it.accumulated_viewing_duration,
                    "status" to store.studyStatus(video, userId),
                    "last_viewing_at" to it.last_viewing_at,
                    "first_viewing_at" to it.first_viewing_at,
                    "study_rate" to it.study_rate
                )
            },
            "video_data" to mapOf(
                "id" to video.id.toInt(),
                "duration" to video.duration,
                "thumb" to video.thumb,
                "vid" to video.id,
                "title" to video.title,
                "task_point" to video.task_point,
                "double_speed" to video.double_speed,
                "floating_window" to video.floating_window,
                "app_str" to store.app(video.app_id)?.title.orEmpty(),
                "section" to store.sectionsOf(video).map { mapOf("id" to it.id.toInt(), "title" to it.title) }
            )
        )
    }

    // viewing_duration is where the trainee stopped, accumulated_viewing_duration the total watched.
    post("api/video/progress") { call ->
        val userId = call.trainee.user_id
        val video = store.video(call.require("video_id"), call.hospitalId)
        val position = call.require("viewing_duration").toIntOrNull()?.takeIf { it in 0..video.duration }
            ?: fail("观看时长不正确")
        val accumulated = call.require("accumulated_viewing_duration").toIntOrNull() ?: fail("累积时长不正确")
        val now = call.param("last_viewing_at") ?: Store.time(System.currentTimeMillis())
        val record = store.record(video, userId)
            ?: VideoRecord(user_id = userId, video_id = video.id, first_viewing_at = now).also { store.video_records += it }
        record.viewing_duration = position
        record.accumulated_viewing_duration = maxOf(record.accumulated_viewing_duration, accumulated)
        record.study_rate = maxOf(record.study_rate, position * 100f / video.duration.coerceAtLeast(1))
        record.last_viewing_at = now
        null
    }

    // videos/<id>/<definition>.mp4, with byte ranges for seeking.
    get("videos/*") { call ->
        val (id, file) = call.request.requestUrl!!.pathSegments.takeLast(2)
        val video = store.videos.find { it.id == id && it.status == 1 }
        if (video == null || file.removeSuffix(".mp4") !in video.definitions) return@get MockResponse().setResponseCode(404)
        val bytes = media.readBytes()
        val from = Regex("""bytes=(\d+)-""").find(call.header("Range").orEmpty())?.groupValues?.get(1)?.toInt() ?: 0
        MockResponse().setResponseCode(if (from > 0) 206 else 200).setHeader("Content-Type", "video/mp4")
            .setHeader("Accept-Ranges", "bytes")
            .apply { if (from > 0) setHeader("Content-Range", "bytes $from-${bytes.size - 1}/${bytes.size}") }
            .setBody(Buffer().write(bytes, from, bytes.size - from))
    }
}

internal fun Store.videosOf(hospitalId: String) = videos.filter { it.hospital_id == hospitalId && it.status == 1 }
    .sortedWith(compareBy<Video> { it.topping != 1 }.thenByDescending { it.id.toInt() })

internal fun Store.video(id: String, hospitalId: String) =
    videos.find { it.id == id && it.hospital_id == hospitalId } ?: fail("视频不存在")

internal fun Store.record(video: Video, userId: String) =
    video_records.find { it.video_id == video.id && it.user_id == userId }

internal fun Store.sectionsOf(video: Video) = video_sections.filter { it.id in video.section_ids }

/** 1 not started, 2 under way, 3 watched to the end. */
internal fun Store.studyStatus(video: Video, userId: String): Int {
    val record = record(video, userId) ?: return 1
    return if (record.study_rate >= 100f) 3 else 2
}

/** A video as the trainee's lists read it (StudentVideoModel). */
internal fun Store.videoRow(video: Video, userId: String): Map<String, Any?> {
    val record = record(video, userId)
    return mapOf(
        "id" to video.id.toInt(),
        "hospital_id" to video.hospital_id.toInt(),
        "user_id" to userId.toInt(),
        "viewing_duration" to (record?.viewing_duration ?: 0),
        "accumulated_viewing_duration" to (record?.accumulated_viewing_duration ?: 0),
        "study_rate" to (record?.study_rate ?: 0f),
        "first_viewing_at" to record?.first_viewing_at,
        "last_viewing_at" to record?.last_viewing_at,
        "status" to video.status,
        "study_status" to studyStatus(video, userId),
        "double_speed" to video.double_speed,
        "floating_window" to video.floating_window,
        "topping" to video.topping,
        "thumb" to video.thumb,
        "title" to video.title,
        "app_str" to app(video.app_id)?.title.orEmpty(),
        "duration" to video.duration,
        "vid" to video.id,
        "section_id" to video.section_ids.joinToString(","),
        "task_point" to video.task_point,
        "section" to sectionsOf(video).map { it.title }
    )
}
