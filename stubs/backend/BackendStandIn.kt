/*
 * Stand-in for the app's backend server, which can't be had, and for the hosts reached through it:
 * the tracking URL (app.trackUrl), the cloud services behind the backend (recognition, OCR,
 * emotion, error correction, speech, storage uploads) and the WeChat web API (wechat.apiUrl).
 * One HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) answers every path the app
 * calls, in the envelope ApiRequestManager reads (status 200 for success, msg, result), with a
 * small in-memory state per device (the client address) and user. Answers are computed from the
 * request and that state; results of the cloud services are plain ones built from what was sent
 * (the kind, size and colour of an uploaded picture, the text given). Nothing is written to disk.
 */
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

object BackendStandIn {

    private val gson = Gson()
    private var server: HttpServer? = null

    /** Starts the server on 127.0.0.1:port (0 picks a free port) and returns the port it listens on. */
    @JvmStatic
    @Synchronized
    fun start(port: Int): Int {
        server?.let { return it.address.port }
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        System.setProperty("java.awt.headless", "true")
        http.createContext("/") { exchange ->
            try {
                serve(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                runCatching { reply(exchange, 500, "text/plain", e.toString().toByteArray()) }
            } finally {
                exchange.close()
            }
        }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        http.start()
        server = http
        return http.address.port
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        // the next start begins with no devices, users or records
        listOf(users, devices, wechatCodes, wechatTokens, smsCodes).forEach { it.clear() }
        // and its first user has the first id again (a user's amounts, prizes and wheel stops follow from it)
        ids.set(10000)
        reports.clear()
    }

    /** The port of a base URL such as the app.baseUrl setting, 80 when it names none. */
    @JvmStatic
    fun portOf(url: String): Int = URI(url).port.let { if (it > 0) it else 80 }

    /** Serves the app.baseUrl port (or the one given) until the process is stopped. */
    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.firstOrNull()?.toInt() ?: portOf(System.getProperty("app.baseUrl", "http://127.0.0.1:8080/"))
        println("backend stand-in on http://127.0.0.1:" + start(port) + "/")
        Thread.currentThread().join()
    }

    /** The tracking reports received, newest last: path, query and body of each. */
    @JvmStatic
    val reports: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** The SMS codes that a real backend would have texted, by phone number. */
    @JvmStatic
    val smsCodes = ConcurrentHashMap<String, String>()

    // ---------------------------------------------------------------- state

    class User(val id: Int) {
        var phone = ""
        var openid = ""
        var nickname = "用户$id"
        var avatar = ""
        var alipay = ""
        var gold = 0
        var cashFen = 0
        var goldToday = 0
        var day: LocalDate = LocalDate.now()
        val created: Long = System.currentTimeMillis()
        var unlocked = false
        var notify = "0"
        // idiom quiz
        var level = 0
        var levelsToday = 0
        // the levels passed on the idiom page today (answer/send-answer), apart from the challenge's
        var idiomToday = 0
        var lives = MAX_LIVES
        var lifeAt = 0L
        // the lives claimed today (answer/add-life): the energy popup offers MAX_LIVES free claims a day
        var livesClaimed = 0
        var cgStatus = 1
        var cgStart = 0L
        var signups = 0
        var fastToday = 0
        var quizFen = 0
        var redLevels = HashSet<Int>()
        var backShown: LocalDate? = null
        var signDays = ArrayList<LocalDate>()
        var tasksTaken = HashSet<Int>()
        var captchaErrors = 0
        var captchaPassed = false
        // seven-day sign-in of the red pages and the new-user list
        var newerDays = ArrayList<LocalDate>()
        // red-envelope rain
        var firstEnter = true
        var rainsToday = 0
        var lastRain = 0L
        var rainCoins = 0
        // the rain's way to 100 yuan, in fen: the sign-up's amount, then the rains' coins exchanged
        var rainFen = 0
        var redTasks = HashMap<String, Int>()
        var groupSwitches = 0
        // walk home: its sign-in, tasks, rewards
        var walkSignDays = ArrayList<LocalDate>()
        val taskTimes = HashMap<String, Int>()
        val taskTaken = HashSet<String>()
        val cooldowns = HashMap<String, Long>()
        var newerRed = ""
        val doubled = HashSet<String>()
        var stepsRewarded = 0
        var newsRead = 0
        // lottery
        var drawsToday = 0
        var playsToday = 0
        var lastPrizeFen = 0
        var wheelToday = 0
        var wheelPrize: Pair<Int, String>? = null
        var fastLives = false
        // scan tools
        var freeUnlocks = 0
        val uses = HashMap<Int, Int>()
        val records = ArrayList<MutableMap<String, Any?>>()
        val withdrawals = ArrayList<Map<String, Any?>>()
        val stash = HashMap<String, Map<String, String>>()

        /** Daily counters start again on a new day. */
        fun today(): User {
            val now = LocalDate.now()
            if (now != day) {
                day = now; goldToday = 0; levelsToday = 0; fastToday = 0; rainsToday = 0; drawsToday = 0; playsToday = 0
                taskTimes.clear(); taskTaken.clear(); stepsRewarded = 0; newsRead = 0; wheelToday = 0
                idiomToday = 0
                livesClaimed = 0
            }
            // lives come back one every LIFE_SECONDS
            if (lives < MAX_LIVES && lifeAt > 0) {
                val back = ((System.currentTimeMillis() - lifeAt) / 1000 / every).toInt()
                if (back > 0) {
                    lives = minOf(MAX_LIVES, lives + back)
                    lifeAt = if (lives < MAX_LIVES) lifeAt + back * every * 1000L else 0L
                }
            }
            return this
        }

        fun money() = yuan(cashFen)

        /** Seconds until a life comes back: half after the wheel's faster recovery. */
        val every get() = if (fastLives) LIFE_SECONDS / 2 else LIFE_SECONDS
    }

    class Device {
        var user: User = newUser()
        // its user logged out (the settings' 注销 or 退出): the quiz asks it to log in until it does
        var loggedOut = false
        val uploads = ConcurrentHashMap<String, ByteArray>()
    }

    private const val MAX_LIVES = 5
    private const val LIFE_SECONDS = 600
    private const val GOLD_PER_YUAN = 10000
    // the first tier is within a new user's lives
    private const val LEVELS_PER_GEAR = 5
    // the challenge ends at its second target, so that its first opens the challenge page's withdraw dialog
    private const val CHALLENGE_LEVELS = 2 * LEVELS_PER_GEAR
    private const val CHALLENGE_SECONDS = 24 * 3600
    private const val RAINS_PER_DAY = 5
    private const val PLAYS_PER_DAY = 10

    private val ids = AtomicInteger(10000)
    private val users = ConcurrentHashMap<String, User>()
    private val devices = ConcurrentHashMap<String, Device>()
    private val wechatCodes = ConcurrentHashMap<String, String>()
    private val wechatTokens = ConcurrentHashMap<String, String>()

    private fun newUser(): User = User(ids.incrementAndGet()).also { users[it.id.toString()] = it }

    private fun yuan(fen: Int) = String.format("%.2f", fen / 100.0)

    private fun fen(money: String?) = ((money?.toDoubleOrNull() ?: 0.0) * 100 + 0.5).toInt()

    /** A refused request: answered with a business status and msg, as the backend would. */
    class Refused(val msg: String, val status: Int = 400) : RuntimeException(msg)

    /** Whole seconds left until [until], rounded up: a page that counts them down taps when the cool-down is over. */
    private fun secondsUntil(until: Long?) = maxOf(0L, ((until ?: 0L) - System.currentTimeMillis() + 999) / 1000).toInt()

    private fun refuse(msg: String, status: Int = 400): Nothing = throw Refused(msg, status)

    /** The statuses the app tells apart: no lives left (3002) and the day's withdraw limit (11004). */
    private const val NO_LIVES = 3002
    private const val WITHDRAW_LIMIT = 11004
    private const val NOT_LOGGED_IN = 11007

    /** The requests that log a device in again: WeChat, Alipay and the phone number. */
    private val LOGIN_PATHS = setOf("answer/wechat/auth", "wechat/bind", "answer/alipay/bind",
        "login/phone-auth", "answer/yidun/phone-auth", "common/submit-login", "login/bind-phone", "answer/phone/bind")

    /** The quiz page's requests, whose 11007 the app answers by opening the login screen. */
    private val QUIZ_PATHS = setOf("answer/question-idiom", "answer/send-answer", "answer/add-life",
        "answer/red-list", "answer/open-red", "answer/pass-red")

    // ---------------------------------------------------------------- one request

    class Call(
        val path: String,
        val fields: Map<String, String>,
        val body: ByteArray,
        val host: String,
        val device: Device
    ) {
        operator fun get(name: String) = fields[name].orEmpty()

        /** The user named by user_id when the backend knows it, else the device's signed-in user. */
        val user: User by lazy { (users[this["user_id"]] ?: device.user).today() }

        fun url(path: String) = "http://$host/$path"
    }

    private fun serve(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val path = uri.path.trimStart('/')
        val body = exchange.requestBody.readBytes()
        val query = form(uri.rawQuery)
        val form = if (exchange.requestMethod == "POST" &&
            exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")
        ) form(String(body, Charsets.UTF_8)) else emptyMap()
        val device = devices.computeIfAbsent(exchange.remoteAddress.address.hostAddress) { Device() }
        val call = Call(path, query + form, body, exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1", device)
        when {
            path == "s.gif" || path.endsWith(".gif") -> {
                reports.add(path + "?" + uri.rawQuery.orEmpty() + " " + String(body, Charsets.UTF_8))
                reply(exchange, 200, "image/gif", GIF)
            }
            path == "oss/upload" -> {
                if (body.isEmpty() || call["name"].isEmpty()) reply(exchange, 400, "text/plain", "empty upload".toByteArray())
                else {
                    device.uploads[call["name"]] = body
                    json(exchange, mapOf("key" to call["name"], "size" to body.size))
                }
            }
            path.startsWith("oss/") -> {
                val bytes = device.uploads[path.removePrefix("oss/")]
                if (bytes == null) reply(exchange, 404, "text/plain", "no such upload".toByteArray())
                else reply(exchange, 200, "image/png", bytes)
            }
            path.startsWith("img/") -> reply(exchange, 200, "image/png", picture(path.removePrefix("img/")))
            path.startsWith("sns/") -> json(exchange, wechat(call))
            else -> {
                val route = routes[path]
                val answer: Map<String, Any?> = try {
                    if (route == null) mapOf("status" to 404, "msg" to "接口不存在：$path")
                    else synchronized(this) {
                        if (device.loggedOut && path in QUIZ_PATHS)
                            refuse("请先登录", NOT_LOGGED_IN)
                        val result = route(call) ?: emptyMap<String, Any>()
                        if (path in LOGIN_PATHS) device.loggedOut = false
                        mapOf("status" to 200, "msg" to "成功",
                            "result" to if (exchange.requestHeaders.getFirst("X-Encrypt") == "1" && result is Map<*, *>) encrypt(result) else result)
                    }
                } catch (e: Refused) {
                    mapOf("status" to e.status, "msg" to e.msg)
                }
                json(exchange, answer)
            }
        }
    }

    private fun form(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val name = it.substringBefore('=')
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun json(exchange: HttpExchange, value: Any) =
        reply(exchange, 200, "application/json;charset=utf-8", gson.toJson(value).toByteArray(Charsets.UTF_8))

    private fun reply(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    /** The encrypted form that the app's ApiResponseInterceptor opens: AES under the MD5 of server_token. */
    private fun encrypt(result: Any): String {
        val token = md5(System.nanoTime().toString()).take(16)
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("MD5").digest(token.toByteArray()), "AES"))
        val data = Base64.getEncoder().encodeToString(cipher.doFinal(gson.toJson(result).toByteArray(Charsets.UTF_8)))
        return gson.toJson(mapOf("data" to data, "server_token" to token))
    }

    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private val GIF = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==")

    // ---------------------------------------------------------------- pictures

    private data class Picture(val width: Int, val height: Int, val colour: String, val kind: String, val size: Int)

    private val COLOURS = listOf(
        "红色" to intArrayOf(200, 40, 40), "橙色" to intArrayOf(230, 130, 30), "黄色" to intArrayOf(220, 200, 40),
        "绿色" to intArrayOf(50, 160, 60), "蓝色" to intArrayOf(40, 90, 200), "紫色" to intArrayOf(130, 60, 170),
        "白色" to intArrayOf(235, 235, 235), "灰色" to intArrayOf(128, 128, 128), "黑色" to intArrayOf(20, 20, 20)
    )

    /** What can be told of an uploaded picture: its size, its average colour's name and its format. */
    private fun look(bytes: ByteArray): Picture {
        val kind = when {
            bytes.size > 3 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte() -> "PNG"
            bytes.size > 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "JPEG"
            else -> "图片"
        }
        val image = runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull()
            ?: return Picture(0, 0, "未知", kind, bytes.size)
        var r = 0L; var g = 0L; var b = 0L; var n = 0
        val step = maxOf(1, minOf(image.width, image.height) / 32)
        for (y in 0 until image.height step step) for (x in 0 until image.width step step) {
            val rgb = image.getRGB(x, y)
            r += rgb shr 16 and 255; g += rgb shr 8 and 255; b += rgb and 255; n++
        }
        val avg = intArrayOf((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
        val colour = COLOURS.minByOrNull { (_, c) -> (0..2).sumOf { (c[it] - avg[it]) * (c[it] - avg[it]) } }!!.first
        return Picture(image.width, image.height, colour, kind, bytes.size)
    }

    /** A plain one-colour PNG for an image URL the app shows: the colour comes from the name. */
    private fun picture(name: String): ByteArray {
        val image = java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val rgb = COLOURS[Math.floorMod(name.hashCode(), 6)].second
        val g = image.createGraphics()
        g.color = java.awt.Color(rgb[0], rgb[1], rgb[2])
        g.fillRect(0, 0, 96, 96)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    // ---------------------------------------------------------------- WeChat web API

    /** The access token for an auth code (once per code), then the user info for that token. */
    private fun wechat(call: Call): Map<String, Any?> = when (call.path) {
        "sns/oauth2/access_token" -> {
            // Only the code is read, and a code is refused once it has been used. WeChat's real
            // access_token endpoint also requires appid, secret and grant_type, and it refuses a
            // wrong appid or secret; this stub never reads those fields.
            val code = call["code"]
            if (code.isEmpty() || wechatCodes.containsKey(code)) mapOf("errcode" to 40029, "errmsg" to "invalid code")
            else {
                val openid = "o" + md5("openid:$code").take(27)
                val token = md5("token:$code:" + System.nanoTime())
                wechatCodes[code] = openid
                wechatTokens[token] = openid
                mapOf("access_token" to token, "expires_in" to 7200, "refresh_token" to md5(token), "openid" to openid,
                    "scope" to "snsapi_userinfo", "unionid" to "u" + openid.drop(1))
            }
        }
        "sns/userinfo" -> {
            val openid = wechatTokens[call["access_token"]]
            if (openid == null || openid != call["openid"]) mapOf("errcode" to 40001, "errmsg" to "invalid credential")
            else mapOf("openid" to openid, "unionid" to "u" + openid.drop(1), "nickname" to "微信用户" + openid.takeLast(4),
                "headimgurl" to call.url("img/$openid.png"), "province" to "广东", "city" to "深圳", "sex" to 1)
        }
        else -> mapOf("errcode" to 40066, "errmsg" to "invalid url")
    }

    // ---------------------------------------------------------------- routes

    private val routes = LinkedHashMap<String, (Call) -> Any?>()

    private fun on(vararg paths: String, handler: (Call) -> Any?) = paths.forEach { routes[it] = handler }

    init {
        answerRoutes()
        wheelRoutes()
        accountRoutes()
        redRoutes()
        scanRoutes()
        homeRoutes()
        walkRoutes()
        serviceRoutes()
    }

    // ---------------------------------------------------------------- idiom quiz

    private val IDIOMS = ("一心一意 三心二意 四面八方 五湖四海 六神无主 七上八下 九牛一毛 十全十美 百发百中 千方百计 " +
        "万紫千红 画龙点睛 守株待兔 亡羊补牢 对牛弹琴 井底之蛙 杯弓蛇影 狐假虎威 掩耳盗铃 拔苗助长 刻舟求剑 胸有成竹 " +
        "自相矛盾 滥竽充数 叶公好龙 望梅止渴 卧薪尝胆 破釜沉舟 纸上谈兵 闻鸡起舞 精卫填海 愚公移山 夸父逐日 鹏程万里 " +
        "一鼓作气 再接再厉 迫不及待 按部就班 全神贯注 专心致志 持之以恒").split(' ')

    private fun live(u: User) = mapOf(
        "lives" to u.lives,
        "next_live_time" to if (u.lives >= MAX_LIVES) -1 else
            (u.every - ((System.currentTimeMillis() - u.lifeAt) / 1000) % u.every).toInt(),
        "free_power_num" to maxOf(0, MAX_LIVES - u.livesClaimed),
        "free_power_num_admin" to "${maxOf(0, MAX_LIVES - u.lives)}/$MAX_LIVES"
    )

    private fun remaining(u: User) =
        if (u.cgStatus != 2) 0 else maxOf(0, CHALLENGE_SECONDS - ((System.currentTimeMillis() - u.cgStart) / 1000).toInt())

    private fun gearFen(gear: Int) = 30 * gear

    private fun drawRule(u: User) = mapOf(
        "num" to LEVELS_PER_GEAR - u.level % LEVELS_PER_GEAR,
        "money" to yuan(gearFen(u.level / LEVELS_PER_GEAR + 1)),
        "routine_money" to yuan(maxOf(0, 100 - u.cashFen))
    )

    /** The puzzle of one level: three idioms on their own rows of the 9x9 board, with blanks to fill. */
    private fun question(level: Int): Map<String, Any?> {
        val idioms = (0..2).map { IDIOMS[(level * 3 + it) % IDIOMS.size] }
        val blanks = ArrayList<String>()
        val rows = idioms.mapIndexed { k, idiom ->
            val chars = idiom.map { it.toString() }
            val start = (level + k) % 6
            val spaces = setOf((level + k) % 4) + if (level >= 5) setOf((level + k + 2) % 4) else emptySet()
            spaces.forEach { blanks.add(chars[it]) }
            mapOf("chars" to chars, "grids" to chars.indices.map { i ->
                mapOf("id" to (1 + 3 * k) * 9 + start + i, "isSpace" to (i in spaces))
            })
        }
        val distractors = IDIOMS[(level * 3 + 5) % IDIOMS.size].map { it.toString() }.filter { it !in blanks }
        val keys = (blanks + distractors).take(8).sortedBy { it.hashCode() }
        return mapOf("id" to 1000 + level, "question_num" to level + 1, "answer_str" to keys, "idiom" to rows)
    }

    private fun quizPage(c: Call, u: User): Map<String, Any?> {
        val gear = u.level / LEVELS_PER_GEAR
        return mapOf(
            "questions" to question(u.level),
            "live" to live(u),
            "user_profile" to mapOf("close_red_num" to u.level - u.redLevels.count { it > 0 }),
            "cgInfo" to mapOf(
                "gkList" to (1..3).map { g ->
                    mapOf("gkNum" to (gear + g) * LEVELS_PER_GEAR, "gkStatus" to if (u.level >= (gear + g) * LEVELS_PER_GEAR) 2 else 0,
                        "withdraMsg" to yuan(gearFen(gear + g)) + "元", "currentGk" to u.level)
                },
                "cj_surplus_count" to maxOf(0, 3 - u.wheelToday),
                "cj_cd_time" to 0,
                "isSign" to if (u.signDays.contains(LocalDate.now())) 1 else 0,
                "adReward" to mapOf("cgLookSkipDayNum" to maxOf(0, 3 - u.fastToday), "cgLookSkipCd" to 0, "gqNum" to 1),
                "distanceGk" to LEVELS_PER_GEAR - u.level % LEVELS_PER_GEAR,
                "cashMoney" to yuan(gearFen(gear + 1)),
                "cgNum" to u.level,
                "is_disable" to (u.lives <= 0),
                "disable_msg" to if (u.lives <= 0) "体力不足，请先领取体力" else "",
                "fastNum" to u.fastToday,
                "remainingTime" to remaining(u),
                "partTime" to u.levelsToday,
                "partTimeMax" to LEVELS_PER_GEAR,
                "sjjsb_time" to remaining(u)
            ),
            // the withdraw bar: the levels passed against the target played for (5, 10, 15 ...)
            "withdraw_rate_start" to u.level,
            "withdraw_rate_end" to (u.level / LEVELS_PER_GEAR + 1) * LEVELS_PER_GEAR,
            "level_rate_start" to u.level % 5,
            "level_rate_end" to 5,
            "dai_title" to "第${u.level + 1}关",
            "question_red_record" to u.redLevels.isNotEmpty(),
            "is_first_get_question_red" to u.redLevels.isEmpty(),
            "user_flow_Nums" to u.idiomToday,
            "remove_red_num" to u.redLevels.size,
            "withdrawal_limit" to u.quizFen / 100.0,
            "withdraw_rule_num" to LEVELS_PER_GEAR - u.level % LEVELS_PER_GEAR,
            "withdraw_rule_money" to gearFen(gear + 1) / 100.0,
            "ti_li_url" to c.url("img/lives.png")
        )
    }

    /** Passes the current level: one life is spent (none in the challenge), and the level's red packet waits to be opened. */
    private fun pass(u: User) {
        if (u.cgStatus != 2) {
            if (u.lives <= 0) refuse("体力不足，请先领取体力", NO_LIVES)
            if (u.lives == MAX_LIVES) u.lifeAt = System.currentTimeMillis()
            u.lives--
        }
        u.level++
        u.levelsToday++
    }

    private fun signList(u: User): Map<String, Any?> {
        val signedToday = u.signDays.contains(LocalDate.now())
        val done = u.signDays.size - if (signedToday) 1 else 0
        return mapOf("signed_finish" to signedToday, "daily_gold" to (1..7).map { day ->
            mapOf("day" to day, "gold" to day * 100, "money" to yuan(day * 10), "video_money" to yuan(day * 20),
                "is_today" to (day == done + 1), "is_signed" to if (day <= u.signDays.size) 1 else 0,
                "status" to when { day <= u.signDays.size -> "已签到"; day == done + 1 -> "可签到"; else -> "第${day}天" })
        })
    }

    private fun answerRoutes() {
        val home = { c: Call ->
            val u = c.user
            if (u.cgStatus == 2 && remaining(u) == 0) u.cgStatus = 4
            mapOf(
                // a logged-out device takes no part in the challenge: its start opens the quiz page, which asks it to log in
                "bmCgStatus" to if (c.device.loggedOut) 4 else u.cgStatus, "bm_count" to users.values.count { it.signups > 0 },
                "cgingInfo" to mapOf("cgNum" to u.level, "remainingTime" to remaining(u), "sjjsb_time" to remaining(u)),
                "live" to live(u), "withdrawalLimit" to yuan(u.quizFen), "cgadopt" to 0, "drawRule" to drawRule(u),
                "ctivity_rules_link" to c.url("img/rules.png"), "bind_phone" to u.phone.isNotEmpty(),
                "bind_wx" to u.openid.isNotEmpty(), "bind_ali" to u.alipay.isNotEmpty()
            )
        }
        on("answer/home", "answer/win-home", handler = home)
        on("answer/rolling-list") {
            mapOf("broadcastList" to users.values.flatMap { u -> u.withdrawals.map { w -> u to w } }.takeLast(10).map { (u, w) ->
                mapOf("content" to "${u.nickname} 提现了 ${w["money"]} 元")
            })
        }
        on("answer/game-task/list") { c ->
            val u = c.user
            mapOf("taskList" to (1..3).map { id ->
                mapOf("id" to id, "type" to id,
                    "status" to when { id in u.tasksTaken -> 2; u.level >= id * 5 -> 1; else -> 0 },
                    "title" to "闯过${id * 5}关", "finish_num" to minOf(u.level, id * 5), "need_num" to id * 5)
            })
        }
        on("answer/game-task/red") { c ->
            val u = c.user
            val id = c["task_id"].toIntOrNull() ?: refuse("任务不存在")
            if (id !in 1..3) refuse("任务不存在")
            if (id in u.tasksTaken) refuse("奖励已领取")
            if (u.level < id * 5) refuse("任务未完成")
            u.tasksTaken.add(id)
            u.cashFen += id * 10
            mapOf("red" to yuan(id * 10))
        }
        on("answer/signup") { c ->
            val u = c.user
            if (u.cgStatus == 2) mapOf("bm_is_success" to "0", "msg" to "已在闯关中")
            else if (u.signups >= 3) mapOf("bm_is_success" to "0", "msg" to "报名次数已用完")
            else {
                u.cgStatus = 2; u.cgStart = System.currentTimeMillis(); u.signups++
                mapOf("bm_is_success" to "1", "msg" to "报名成功")
            }
        }
        on("answer/rank") { c ->
            mapOf("list" to users.values.sortedByDescending { if (c["type"] == "2") it.levelsToday else it.level }
                .take(20).mapIndexed { i, u -> mapOf("rank" to i + 1, "nickname" to u.nickname,
                    "cg_num" to (if (c["type"] == "2") u.levelsToday else u.level).toString()) })
        }
        on("answer/result") { c ->
            val u = c.user
            if (u.cgStatus == 2 && (remaining(u) == 0 || u.level >= CHALLENGE_LEVELS)) u.cgStatus = if (u.level >= CHALLENGE_LEVELS) 3 else 4
            mapOf("bm_cg_status" to if (u.cgStatus == 3) 2 else if (u.cgStatus == 4) 5 else u.cgStatus, "bm_surplus_count" to 3 - u.signups)
        }
        on("answer/pass-over") { c -> c.user.let { if (it.cgStatus == 2) it.cgStatus = if (it.level >= CHALLENGE_LEVELS) 3 else 4 }; mapOf("bmCgStatus" to c.user.cgStatus) }
        on("answer/take-lives") { c ->
            val u = c.user
            if (u.lives >= MAX_LIVES) refuse("体力已满")
            u.lives = MAX_LIVES; u.lifeAt = 0
            mapOf("lives" to u.lives)
        }
        on("answer/add-life") { c ->
            val u = c.user
            u.livesClaimed++
            if (u.lives < MAX_LIVES) u.lives++
            if (u.lives >= MAX_LIVES) u.lifeAt = 0
            live(u)
        }
        on("answer/user-info") { c -> mapOf("live" to live(c.user)) }
        on("answer/question-idiom") { c -> quizPage(c, c.user) }
        on("answer/answer", "answer/send-answer") { c ->
            val u = c.user
            if (c["questions_num"] != (u.level + 1).toString()) refuse("题目已过期，请刷新")
            val before = u.level
            // an answer refused for want of lives waits for the next life (answer/log)
            u.stash["refused-answer"] = c.fields
            pass(u)
            u.stash.remove("refused-answer")
            if (c.path == "answer/send-answer") u.idiomToday++
            // the challenge's last level ends it as passed (status 3)
            val finished = u.cgStatus == 2 && u.level >= CHALLENGE_LEVELS
            if (finished) u.cgStatus = 3
            mapOf(
                "isRight" to true, "isFinishCg" to finished,
                "withdraw_rate_start" to u.level, "withdraw_rate_end" to (before / LEVELS_PER_GEAR + 1) * LEVELS_PER_GEAR,
                "level_rate_start" to (u.level - 1) % 5 + 1, "level_rate_end" to 5,
                "dai_title" to question(before)["idiom"].let { rows -> (rows as List<*>).joinToString("、") { (it as Map<*, *>)["chars"].let { ch -> (ch as List<*>).joinToString("") } } },
                "withdraw_rule_msg" to "再闯${LEVELS_PER_GEAR - u.level % LEVELS_PER_GEAR}关可提现${yuan(gearFen(u.level / LEVELS_PER_GEAR + 1))}元",
                "user_live" to live(u),
                "question_red_record" to (u.level in u.redLevels), "is_first_get_question_red" to u.redLevels.isEmpty()
            )
        }
        on("answer/fast-ad-pass") { c ->
            val u = c.user
            if (u.fastToday >= 3) refuse("今日快速通关次数已用完")
            u.fastToday++
            pass(u)
            mapOf("cgNum" to u.level)
        }
        on("answer/back") { c ->
            val u = c.user
            val show = u.level > 0 && u.backShown != LocalDate.now()
            if (show) u.backShown = LocalDate.now()
            mapOf("outres" to mapOf("is_show" to if (show) 1 else 0, "p" to if (u.lives > 0) 1 else 2,
                "tip_obj" to mapOf("title_msg" to "再闯${LEVELS_PER_GEAR - u.level % LEVELS_PER_GEAR}关即可提现",
                    "title_msg_sub" to "${yuan(gearFen(u.level / LEVELS_PER_GEAR + 1))}元等你来拿", "date" to LocalDate.now().toString())))
        }
        on("answer/open-notify") { c -> c.user.notify = c["status"]; mapOf("status" to c.user.notify) }
        on("answer/pass-red-packet") { c -> levelRed(c.user, c["pass_level"]) }
        // the quiz page's red packets: one for each level passed; the app names it by its step on the
        // five-level bar (level_rate_start), which is the packet of that step in the bar just passed
        on("answer/open-red", "answer/pass-red") { c ->
            val step = c["activity_log_id"].toIntOrNull()?.takeIf { it in 1..5 }
            levelRed(c.user, step?.let { (c.user.level - 1) / 5 * 5 + it }?.toString() ?: c["activity_log_id"])
        }
        on("answer/red-list") { c ->
            val u = c.user
            mapOf("list" to (1..u.level).toList().takeLast(9).map { mapOf("index" to it, "status" to if (it in u.redLevels) 0 else 1) })
        }
        on("answer/page") { c ->
            val u = c.user
            mapOf("remove_red_num" to u.level - u.redLevels.count { it > 0 }, "withdrawalLimit" to u.quizFen / 100.0, "live" to live(u))
        }
        on("answer/guide") { c ->
            val u = c.user
            val key = "guide:" + c["guide_id"]
            if (c["type"] == "update") u.stash[key] = mapOf("day" to LocalDate.now().toString())
            mapOf("is_guide" to if (u.stash.containsKey(key)) 1 else 0)
        }
        on("answer/config") { c ->
            val u = c.user
            mapOf("lives_max" to MAX_LIVES, "live_seconds" to u.every, "levels_per_withdraw" to LEVELS_PER_GEAR,
                "fast_pass_left" to maxOf(0, 3 - u.fastToday), "guided" to u.stash.keys.filter { it.startsWith("guide:") }.map { it.removePrefix("guide:") })
        }
        on("answer/user-wallet") { c ->
            val u = c.user
            val gear = u.level / LEVELS_PER_GEAR
            val out = u.captchaErrors >= 3
            mapOf("money" to u.cashFen / 100.0, "status" to if (u.withdrawals.count { it["day"] == LocalDate.now().toString() } >= 3) 2 else 1,
                "isBind_wx" to u.openid.isNotEmpty(), "isBind_zfb" to u.alipay.isNotEmpty(),
                "isCaptcha_verify_out" to out, "captcha_verify_out_text" to if (out) "验证失败次数过多，请明天再试" else "",
                "zysm" to "提现${yuan(NORMAL_FEN.last())}元及以上需先完成安全验证", "withdraw_rule_url" to c.url("img/rules.png"),
                "normal_withdraw" to mapOf("title" to "普通提现", "desc" to "余额${u.money()}元",
                    "rule_list" to NORMAL_FEN.indices.map { walletRule(u, NORMAL_ID + it) }),
                "level_withdraw" to mapOf("title" to "闯关提现", "desc" to "已闯${u.level}关", "rule_list" to (1..3).map { walletRule(u, it) }),
                "withdraw_rule" to mapOf("msg" to "再闯${LEVELS_PER_GEAR - u.level % LEVELS_PER_GEAR}关可提现${yuan(gearFen(gear + 1))}元",
                    "cashMoney" to gearFen(gear + 1) / 100.0, "distanceGk" to (LEVELS_PER_GEAR - u.level % LEVELS_PER_GEAR).toDouble()),
                "qianyuan_data" to mapOf("describe" to "闯到第1000关可提现1000元", "btn_text" to "去闯关", "level" to 1000,
                    "user_level" to u.level, "jiaobiao" to "已闯${u.level}关"))
        }
        // a first request (prepay "1", or none while no pre-order waits) is the pre-order; the next one pays out
        on("answer/user-withdraw") { c ->
            val u = c.user
            val id = c["withdraw_id"].toIntOrNull() ?: refuse("提现档位不存在")
            val rule = walletRule(u, id)
            val amount = (rule["money"] as Double * 100 + 0.5).toInt()
            if (rule["withdraw_status"] == 3) refuse("该档位已提现")
            if (rule["withdraw_status"] != 2 || u.cashFen < amount) refuse(rule["withdraw_error_msg"] as String)
            val payType = if (c["withdraw_type"] == "2") "2" else "1"
            account(u, payType)
            val key = "prepay:$id"
            if (c["prepay"] == "1" || (c["prepay"] != "2" && !u.stash.containsKey(key))) {
                u.stash[key] = mapOf("money" to yuan(amount))
                return@on mapOf("prepay" to "1", "risk" to 0, "money" to yuan(amount))
            }
            u.stash.remove(key)
            withdraw(u, amount, "wallet-$id", payType)
            u.cashFen -= amount
            u.quizFen = maxOf(0, minOf(u.quizFen, u.cashFen))
            mapOf("prepay" to "0", "risk" to 0, "risk_tips" to "", "contact_tips" to 1, "money" to yuan(amount),
                "withdraw_tips" to "${yuan(amount)}元已提现到" + if (payType == "2") "支付宝" else "微信")
        }
        on("answer/daily-task/result") { c ->
            val u = c.user
            mapOf("cgrwtx" to mapOf("finish_num" to minOf(u.levelsToday, LEVELS_PER_GEAR), "need_num" to LEVELS_PER_GEAR,
                "is_tx" to u.withdrawals.any { it["type"] == "cgrwtx" && it["day"] == LocalDate.now().toString() }),
                "zqrwtx" to mapOf("finish_num" to minOf(u.goldToday, 1000), "need_num" to 1000,
                    "is_tx" to u.withdrawals.any { it["type"] == "zqrwtx" && it["day"] == LocalDate.now().toString() }))
        }
        on("answer/sign-in/list") { c -> signList(c.user) }
        on("answer/sign-in") { c ->
            val u = c.user
            if (u.signDays.contains(LocalDate.now())) refuse("今日已签到")
            val day = u.signDays.size % 7 + 1
            if (c["day"].isNotEmpty() && c["day"] != day.toString()) refuse("请签到第${day}天")
            u.signDays.add(LocalDate.now())
            val gold = day * 100 * if (c["type"] == "2") 2 else 1
            u.gold += gold; u.goldToday += gold
            if (u.lives < MAX_LIVES) u.lives++
            mapOf("gold" to gold)
        }
        on("answer/withdraw/info") { c ->
            val u = c.user
            mapOf("list" to (1..4).map { g ->
                val fenOf = if (g == 1) 30 else gearFen(g * 2)
                mapOf("withdraw_id" to g, "money" to yuan(fenOf), "place" to if (g == 1) 2 else 1, "txfs" to 1,
                    "jlsp_num" to g - 1, "is_verify_phone" to if (u.phone.isEmpty()) 1 else 0,
                    "is_verify_captcha" to (!u.captchaPassed && g > 1), "captcha_id" to if (g > 1) "captcha-${u.id}" else "",
                    "verify_mode" to if (g > 1) "popup" else "")
            }, "lb_list" to users.values.flatMap { it.withdrawals.map { w -> mapOf("content" to "${it.nickname} 提现 ${w["money"]} 元") } }.takeLast(10))
        }
        on("answer/withdraw/apply") { c ->
            val u = c.user
            val payType = c["pay_type"]
            if (u.quizFen <= 0) refuse("暂无可提现金额")
            account(u, payType)
            if (c["phone"].isNotEmpty() && u.phone.isEmpty()) u.phone = c["phone"]
            // the quiz's red packets are part of the cash balance
            withdraw(u, u.quizFen, "cgrwtx", payType).also { u.cashFen = maxOf(0, u.cashFen - u.quizFen); u.quizFen = 0 }
        }
        // a level tier of the quiz's wallet: prepay "1" checks it, "2" pays it out from the cash balance, as answer/user-withdraw does
        on("answer/withdraw/result") { c ->
            val u = c.user
            val g = c["withdraw_id"].toIntOrNull()?.takeIf { it in 1..3 } ?: refuse("提现档位不存在")
            val amount = gearFen(g)
            if (u.withdrawals.any { it["type"] == "wallet-$g" }) refuse("该档位已提现")
            if (u.level < g * LEVELS_PER_GEAR) refuse("再闯${g * LEVELS_PER_GEAR - u.level}关可提现")
            if (u.cashFen < amount) refuse("余额不足，当前余额${u.money()}元")
            account(u, c["pay_type"])
            val w = if (c["prepay"] != "2") mapOf("money" to yuan(amount), "pay_type" to c["pay_type"])
                else withdraw(u, amount, "wallet-$g", c["pay_type"]).also { u.cashFen -= amount; u.quizFen = maxOf(0, minOf(u.quizFen, u.cashFen)) }
            mapOf("money" to w["money"], "withdraw_tips_title" to "提现成功",
                "withdraw_tips" to "${w["money"]}元已提现到" + if (w["pay_type"] == "2") "支付宝" else "微信")
        }
        on("answer/phone/send-code", "login/sms-code") { c ->
            val phone = c["phone"]
            if (!phone.matches(Regex("1\\d{10}"))) refuse("请输入正确的手机号")
            val code = (1000 + Math.floorMod((phone + System.nanoTime()).hashCode(), 9000)).toString()
            smsCodes[phone] = code
            println("backend stand-in: SMS code for $phone is $code")
            mapOf("phone" to phone)
        }
        on("answer/phone/bind") { c -> bindPhone(c.user, c["phone"], c["yzm"]) }
        on("login/bind-phone") { c -> bindPhone(c.user, c["phone"], c["code"]) }
        on("answer/wechat/auth") { c ->
            val u = c.user
            bindWechat(u, c["openid"], c["nick_name"], c["avatar_url"])
            mapOf("user_id" to u.id, "nickname" to u.nickname)
        }
        on("answer/alipay/auth-info") { c ->
            mapOf("auth_str" to "apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice&method=alipay.open.auth.sdk.code.get" +
                "&pid=2088000000000000&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=${c.user.id}-${System.currentTimeMillis()}&sign_type=RSA2")
        }
        on("answer/alipay/bind") { c ->
            val u = c.user
            if (c["auth_code"].isEmpty()) refuse("支付宝授权失败")
            val id = c["alipay_open_id"].ifEmpty { "2088" + md5(c["auth_code"]).take(12) }
            if (users.values.any { it !== u && it.alipay == id }) refuse("该支付宝已绑定其他账号")
            u.alipay = id
            mapOf("alipay_open_id" to id, "user_id" to u.id, "nickname" to u.nickname)
        }
        on("answer/yidun/phone-auth", "login/phone-auth") { c ->
            // the one-key check's token pair carries the device's own number (the carrier's part)
            val phone = c["access_token"]
            if (c["token"].isEmpty() || !phone.matches(Regex("1\\d{10}"))) refuse("本机号码校验失败")
            // the number's own user signs in; else the current user takes the number if it has none
            val signed = users.values.firstOrNull { it.phone == phone }
                ?: (if (c.user.phone.isEmpty()) c.user else newUser()).also { it.phone = phone }
            c.device.user = signed
            mapOf("user_id" to signed.id, "phone" to phone, "nickname" to signed.nickname)
        }
        on("answer/yidun/verify") { c ->
            val u = c.user
            val ok = c["validate"].isNotEmpty() && c["captcha_id"].isNotEmpty() && u.captchaErrors < 3
            if (ok) u.captchaPassed = true else u.captchaErrors++
            mapOf("result" to ok)
        }
        on("answer/yidun/error") { c ->
            val u = c.user
            u.captchaErrors++
            mapOf("captcha_verify_out" to (u.captchaErrors >= 3),
                "captcha_verify_out_text" to if (u.captchaErrors >= 3) "验证失败次数过多，请明天再试" else "验证失败，还可再试${3 - u.captchaErrors}次")
        }
    }

    /** The quiz's wheel: positions 4, 6 and 8 give energy (and may be doubled), 2 a faster recovery. */
    private val WHEEL = listOf(4 to 1, 8 to 5, 2 to 0, 6 to 10, 4 to 1, 8 to 5)

    private fun wheelRoutes() {
        on("answer/lottery/page") { c ->
            val u = c.user
            mapOf("cj_surplus_count" to maxOf(0, 3 - u.wheelToday), "cd_time" to 0, "is_not_skip_ad" to (u.wheelToday == 0))
        }
        on("answer/lottery/draw") { c ->
            val u = c.user
            if (u.wheelToday >= 3) refuse("今日抽奖次数已用完")
            val (pos, energy) = WHEEL[(u.wheelToday + u.id) % WHEEL.size]
            u.wheelToday++
            val prize = if (energy > 0) "能量+$energy" else "时间加速包"
            u.wheelPrize = pos to prize
            u.lives = minOf(99, u.lives + energy)
            if (u.lives >= MAX_LIVES) u.lifeAt = 0
            mapOf("jp_pos" to pos, "jp_str" to prize, "is_double" to if (energy > 0) 1 else 0, "energy" to energy)
        }
        on("answer/lottery/prize") { c ->
            val u = c.user
            val (pos, prize) = u.wheelPrize ?: refuse("奖品不存在")
            if (prize != c["jp_str"]) refuse("奖品不存在")
            u.wheelPrize = null
            val energy = WHEEL.first { it.first == pos }.second * if (c["is_double"] == "1") 1 else 0
            if (pos == 2) u.fastLives = true
            u.lives = minOf(99, u.lives + energy)
            if (u.lives >= MAX_LIVES) u.lifeAt = 0
            mapOf("lives" to u.lives, "energy" to energy)
        }
        on("answer/wallet") { c ->
            val u = c.user
            mapOf("money" to u.money(), "bmCgStatus" to u.cgStatus, "lives" to u.lives, "bind_wx" to u.openid.isNotEmpty(),
                "bind_zfb" to u.alipay.isNotEmpty(), "ctivity_rules_link" to c.url("img/rules.png"),
                "level_withdraw" to mapOf("title" to "闯关提现", "desc" to "已闯${u.level}关",
                    "rule_list" to (1..3).map { g ->
                        mapOf("withdraw_id" to g, "money" to gearFen(g) / 100f,
                            "withdraw_status" to when { u.withdrawals.any { it["type"] == "wallet-$g" } -> 3
                                u.level >= g * LEVELS_PER_GEAR -> 2; else -> 1 },
                            "is_verify_phone" to if (u.phone.isEmpty()) 1 else 0, "is_verify_captcha" to (!u.captchaPassed && g > 1),
                            "jlsp_num" to g - 1, "captcha_id" to if (g > 1) "captcha-${u.id}" else "", "verify_mode" to if (g > 1) "popup" else "")
                    }))
        }
        on("answer/log") { c ->
            c.user.stash["log:" + c["type"]] = mapOf("time" to System.currentTimeMillis().toString())
            // a life added (type 1) takes the answer refused for want of lives, answered as answer/send-answer does
            val refused = if (c["type"] == "1") c.user.stash.remove("refused-answer") else null
            refused?.let { routes.getValue("answer/send-answer")(Call("answer/send-answer", it, c.body, c.host, c.device)) } ?: mapOf("type" to c["type"])
        }
    }

    /** Opens the red packet of a passed level once: its cash goes to the quiz balance, with some gold. */
    private fun levelRed(u: User, levelText: String): Map<String, Any?> {
        // 99999999 is the first red packet, offered to a new user before a level is passed: kept as level 0
        val level = if (levelText == "99999999") 0 else levelText.toIntOrNull() ?: refuse("关卡不存在")
        if ((level < 1 && levelText != "99999999") || level > u.level) refuse("该关卡还未通过")
        if (!u.redLevels.add(level)) refuse("红包已领取")
        val red = 30 + level * 7 % 20
        u.cashFen += red; u.quizFen += red
        u.gold += level * 10; u.goldToday += level * 10
        return mapOf("red" to red / 100.0, "gold" to level * 10, "balance" to u.money(), "red_msg" to "恭喜获得${yuan(red)}元红包")
    }

    private const val NORMAL_ID = 11
    private val NORMAL_FEN = listOf(30, 100, 500)

    /** A wallet withdraw rule: ids 1 to 3 are the level gears, NORMAL_ID on the plain amounts of the balance. */
    private fun walletRule(u: User, id: Int): Map<String, Any?> {
        val normal = id - NORMAL_ID in NORMAL_FEN.indices
        if (!normal && id !in 1..3) refuse("提现档位不存在")
        val amount = if (normal) NORMAL_FEN[id - NORMAL_ID] else gearFen(id)
        val need = if (normal) 0 else id * LEVELS_PER_GEAR
        val done = u.withdrawals.any { it["type"] == "wallet-$id" && (!normal || it["day"] == LocalDate.now().toString()) }
        return mapOf("withdraw_id" to id, "money" to amount / 100.0, "max_tx_money" to yuan(amount),
            "describe" to if (normal) "每天1次" else "闯到第${need}关", "level" to need, "user_level" to u.level,
            "withdraw_status" to when { done -> 3; u.level >= need -> 2; else -> 1 },
            "withdraw_error_msg" to if (u.level < need) "再闯${need - u.level}关可提现" else "余额不足，当前余额${u.money()}元",
            "isIs_verify_captcha" to (!u.captchaPassed && amount >= 100), "isIs_big" to (amount >= 500),
            "is_verify_phone" to if (u.phone.isEmpty()) 1 else 0, "captcha_id" to if (amount >= 100) "captcha-${u.id}" else "",
            "verify_mode" to if (amount >= 100) "popup" else "", "jlsp_num" to if (normal) 0 else id - 1)
    }

    private fun bindPhone(u: User, phone: String, code: String): Map<String, Any?> {
        if (!phone.matches(Regex("1\\d{10}"))) refuse("请输入正确的手机号")
        val sent = smsCodes[phone]
        // no SMS gateway here: without a code sent, any 4 to 6 digits stand for the one texted
        if (if (sent != null) sent != code else !code.matches(Regex("\\d{4,6}"))) refuse("验证码错误")
        if (users.values.any { it !== u && it.phone == phone }) refuse("该手机号已绑定其他账号")
        smsCodes.remove(phone)
        u.phone = phone
        return mapOf("user_id" to u.id, "phone" to phone, "nickname" to u.nickname)
    }

    private fun bindWechat(u: User, openid: String, nickname: String, avatar: String) {
        if (openid.isEmpty()) refuse("微信授权失败")
        if (users.values.any { it !== u && it.openid == openid }) refuse("该微信已绑定其他账号")
        u.openid = openid
        if (nickname.isNotEmpty()) u.nickname = nickname
        if (avatar.isNotEmpty()) u.avatar = avatar
    }

    // ---------------------------------------------------------------- accounts and withdrawals

    /** A payout needs the account it goes to: WeChat for pay type 1, Alipay for 2. */
    private fun account(u: User, payType: String) {
        if (payType == "2" && u.alipay.isEmpty()) refuse("请先绑定支付宝")
        if (payType != "2" && u.openid.isEmpty()) refuse("请先绑定微信")
    }

    private fun withdraw(u: User, amountFen: Int, type: String, payType: String): Map<String, Any?> {
        if (u.withdrawals.count { it["day"] == LocalDate.now().toString() } >= 3) refuse("今日提现次数已达上限", WITHDRAW_LIMIT)
        val record = mapOf("withdraw_id" to u.withdrawals.size + 1, "prepay" to "P${u.id}-${u.withdrawals.size + 1}",
            "money" to yuan(amountFen), "type" to type, "pay_type" to payType, "day" to LocalDate.now().toString(),
            "time" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        u.withdrawals.add(record)
        return record + mapOf("risk" to 0, "riskTips" to "", "contact_tips" to 0,
            "wechat_account" to if (payType == "2") u.alipay else u.nickname)
    }

    private fun userInfo(u: User) = mapOf("user_id" to u.id, "uid" to u.id.toString(), "nickname" to u.nickname,
        "userhead" to u.avatar, "phone" to u.phone, "gold" to u.gold, "money" to u.money(),
        "bind_wx" to u.openid.isNotEmpty(), "bind_ali" to u.alipay.isNotEmpty())

    private fun accountRoutes() {
        on("withdraw/apply") { c ->
            val u = c.user
            val amount = fen(c["money"])
            if (amount <= 0) refuse("提现金额不正确")
            // the extra reward is paid on its first request, once its videos are watched, and leaves the balance
            if (c["type"] == "extra") {
                if ((u.stash["video:extra:${c["withdraw_id"]}"]?.get("n")?.toInt() ?: 0) < 3) refuse("请先完成视频任务")
                if (u.withdrawals.any { it["type"] == "extra" && it["day"] == LocalDate.now().toString() }) refuse("额外提现已领取")
                account(u, c["pay_type"])
                return@on withdraw(u, amount, "extra", c["pay_type"])
            }
            // state 1 checks the withdrawal: prepay "1" tells the page to pay it out with state 2
            if (c["state"] != "2") return@on mapOf("money" to yuan(amount), "prepay" to "1", "risk" to 0)
            account(u, c["pay_type"])
            if (amount > u.cashFen) refuse("余额不足，当前余额${u.money()}元")
            withdraw(u, amount, c["type"].ifEmpty { "cash" }, c["pay_type"]).also { u.cashFen -= amount }
        }
        // the withdraw page: its amounts unlock after their videos, counted per amount in the user's state
        val videos = { u: User, key: String -> u.stash["video:$key"]?.get("n")?.toInt() ?: 0 }
        on("withdraw/user-info") { c ->
            val u = c.user
            mapOf("money" to u.money(), "uname" to u.nickname, "bindWx" to u.openid.isNotEmpty(), "bindZfb" to u.alipay.isNotEmpty(),
                "status" to if (u.withdrawals.count { it["day"] == LocalDate.now().toString() } >= 3) "2" else "1",
                // the earn-coins rewards left today (withdraw/coin), none once the day's 5000 coins are reached
                "yundong_red_remain" to if (u.goldToday >= 5000) 0 else 1,
                "withdrawNoteRules" to listOf(30, 100, 500).mapIndexed { i, amount ->
                    mapOf("withdrawId" to 21 + i, "money" to amount / 100.0, "type" to "cash", "payType" to 2,
                        "needVideo" to i * 2, "dayVideo" to videos(u, "task:${21 + i}"), "isBig" to (i == 2))
                })
        }
        on("withdraw/extra-list") { c ->
            listOf(mapOf("money" to 0.3, "withdrawId" to 31, "type" to "extra", "finishNum" to videos(c.user, "extra:31"), "needNum" to 3))
        }
        on("withdraw/video") { c ->
            val key = "${c["type"]}:${c["withdraw_id"]}"
            c.user.stash["video:$key"] = mapOf("n" to (videos(c.user, key) + 1).toString())
            mapOf("type" to c["type"], "withdraw_id" to c["withdraw_id"], "finish_num" to videos(c.user, key))
        }
        on("login/account") { c ->
            val u = c.user
            if (c["phone"].isNotEmpty()) {
                if (!c["phone"].matches(Regex("1\\d{10}"))) refuse("请输入正确的手机号")
                u.phone = c["phone"]
            }
            if (c["wechat_id"].isNotEmpty()) u.stash["account"] = mapOf("wechat_id" to c["wechat_id"])
            mapOf("money" to u.money(), "wechat_account" to c["wechat_id"].ifEmpty { u.nickname }, "risk" to 0, "contact_tips" to 0)
        }
        on("login/unlock") { c ->
            val u = c.user
            val code = c["invite_code"]
            // an invite code is another user's id, or a display id ending in "k" and that id
            val inviter = users.values.firstOrNull { it !== u && it.id.toString() == code.substringAfterLast('k') }
                ?: refuse("邀请码无效")
            u.unlocked = true
            mapOf("unlocked" to true, "inviter" to inviter.id)
        }
        on("wechat/bind") { c ->
            val u = c.user
            bindWechat(u, c["openid"], c["nickname"], c["headimgurl"])
            userInfo(u)
        }
        on("gold/add", "withdraw/coin") { c ->
            val u = c.user
            val gold = 50 + Math.floorMod(u.goldToday * 31 + u.id, 50)
            u.gold += gold; u.goldToday += gold
            mapOf("type" to 0, "gold" to gold, "user_gold" to u.gold, "user_money" to u.cashFen / 100.0,
                "money" to yuan(gold * 100 / GOLD_PER_YUAN), "did" to "G${u.id}-${u.goldToday}",
                "msg" to "恭喜获得${gold}金币", "btn_text" to "开心收下", "reward_text" to "+$gold",
                "is_finish" to (u.goldToday >= 5000), "lastOne" to (u.goldToday >= 5000))
        }
    }

    // ---------------------------------------------------------------- red-envelope rain and the seven-day sign-in

    private fun sevenSign(u: User, c: Call): Map<String, Any?> {
        val signedToday = u.newerDays.contains(LocalDate.now())
        val next = u.newerDays.size - if (signedToday) 1 else 0
        val dayFen = { day: Int -> if (day == 1) 30 else 10 * day }
        return mapOf(
            "title" to "新人7日签到", "btn_text" to if (signedToday) "明日再来" else "立即签到", "signed_finish" to signedToday,
            "daily_gold" to (1..7).map { day ->
                mapOf("day" to day, "money" to yuan(dayFen(day)), "is_today" to (day == next + 1),
                    "is_signed" to if (day <= u.newerDays.size) 1 else 0, "jlsp_num" to if (day > 1) 1 else 0,
                    "today" to if (day == next + 1) 1 else 0,
                    "status" to when { day <= u.newerDays.size -> "已签到"; day == next + 1 -> "今天"; else -> "第${day}天" })
            },
            "tx_daata" to mapOf("withdraw_id" to 100 + next, "money" to yuan(dayFen(next + 1)), "type" to "qiandao",
                "shengyu_money" to u.money(), "jrqdsy_money" to yuan(if (signedToday) dayFen(next + 1) else 0),
                "jlsp_num" to if (next > 0) 1 else 0, "is_verify_phone" to u.phone.isEmpty(), "is_verify_captcha" to false,
                "captcha_id" to "captcha-${u.id}", "verify_mode" to ""),
            "txgz_url" to c.url("img/rules.png"), "bind_ali" to u.alipay.isNotEmpty(),
            "yue_text" to "余额${u.money()}元", "gdydz_qiandao_text" to "连续签到7天", "gdydz_qiandao_text1" to "已签到${u.newerDays.size}天"
        )
    }

    /** Yuan as the rain's pages read it: whole yuan without decimals (the sign page counts up to it). */
    private fun rainYuan(fen: Int) = if (fen % 100 == 0) (fen / 100).toString() else yuan(fen)

    /** A task of the rain page: finished, it can be claimed ("1"); claimed, it is done ("2"). */
    private fun redTask(u: User, c: Call, id: String, kind: Int, name: String, need: Int, done: Int) = mapOf(
        "id" to id, "ren_wu_id" to kind, "ren_wu_name" to name, "ren_wu_num" to need.toString(), "finish_nums" to minOf(done, need).toString(),
        "img_url" to c.url("img/task$id.png"),
        "status" to when { u.redTasks[id] == -1 -> "2"; done >= need -> "1"; else -> "0" })

    private fun redTasks(u: User, c: Call) = listOf(
        redTask(u, c, "1", 1, "看视频领金币", 3, maxOf(0, (u.redTasks["1"] ?: 0) - 1)),
        redTask(u, c, "2", 2, "抢3次红包雨", 3, u.rainsToday))

    private fun redWithdraw(u: User) = mapOf(
        "money" to yuan(u.rainCoins * 100 / GOLD_PER_YUAN), "tid" to "R${u.id}", "type" to "hby",
        "isWx" to u.openid.isNotEmpty(), "isZf" to u.alipay.isNotEmpty(), "isVerifyCaptcha" to false,
        "isVerifyPhone" to u.phone.isEmpty(), "captchaId" to "", "verifyMode" to ""
    )

    /** The most coins one rain gives: more with each round of the day. */
    private fun rainCap(u: User) = 300 + 100 * maxOf(0, u.rainsToday - 1)

    private fun rain(u: User) = mapOf("isType" to if (u.rainsToday >= RAINS_PER_DAY) 2 else 1, "oneGolds" to 10,
        "maximumAvailable" to rainCap(u), "txInfo" to redWithdraw(u))

    private fun redRoutes() {
        on("red/info") { c ->
            val u = c.user
            mapOf("red_fall_time" to 30, "user_pic" to u.avatar.ifEmpty { c.url("img/user${u.id}.png") }, "user_name" to u.nickname,
                "kefu_url" to c.url("img/kefu.png"), "txguizeUrl" to c.url("img/rules.png"),
                "is_cool" to if (System.currentTimeMillis() - u.lastRain < 60_000 || u.rainsToday >= RAINS_PER_DAY) 1 else 0,
                "cool_time" to if (u.rainsToday >= RAINS_PER_DAY) LocalTime.now().until(LocalTime.MAX, ChronoUnit.SECONDS)
                    else secondsUntil(u.lastRain + 60_000), "renwu" to redTasks(u, c))
        }
        on("red/first-enter") { c ->
            val u = c.user
            val first = u.firstEnter
            u.firstEnter = false
            mapOf("first_enter" to if (first) 1 else 0, "is_wx" to u.openid.isNotEmpty(), "is_zf" to u.alipay.isNotEmpty(),
                "user_name" to u.nickname, "user_pic" to u.avatar.ifEmpty { c.url("img/user${u.id}.png") },
                "bm_num" to users.size, "btn_text" to if (first) "开始抢红包" else "继续抢红包",
                "bottom_text" to "今日还可抢${maxOf(0, RAINS_PER_DAY - u.rainsToday)}次")
        }
        on("red/withdraw-info") { c -> redWithdraw(c.user) }
        on("red/task/start") { c ->
            val u = c.user
            if (c["task_id"].isEmpty()) refuse("任务不存在")
            u.redTasks[c["task_id"]] = maxOf(u.redTasks[c["task_id"]] ?: 0, 1)
            mapOf("task_id" to c["task_id"], "state" to 1)
        }
        on("red/task/ad-count") { c ->
            val u = c.user
            val n = (u.redTasks[c["task_id"]] ?: 1) + 1
            u.redTasks[c["task_id"]] = n
            mapOf("task_id" to c["task_id"], "ad_count" to n - 1)
        }
        on("red/task/reward") { c ->
            val u = c.user
            val state = u.redTasks[c["task_id"]] ?: 1
            if (state < 0) refuse("奖励已领取")
            if (redTasks(u, c).none { it["id"] == c["task_id"] && it["status"] == "1" }) refuse("任务未完成")
            val gold = 100 * state
            u.redTasks[c["task_id"]] = -1
            u.gold += gold; u.goldToday += gold
            mapOf("gold" to gold, "user_gold" to u.gold)
        }
        on("red/switch-group") { c -> c.user.groupSwitches++; mapOf("group" to c.user.groupSwitches) }
        on("red/sign/list") { c -> mapOf("sign_data" to sevenSign(c.user, c)) }
        // the rain's sign-up: a first amount toward 100 yuan, answered as the yuan gathered so far
        on("red/sign") { c ->
            val u = c.user
            if (u.rainFen > 0) refuse("已报名")
            if (c["pay_type"] != "1" && c["pay_type"] != "2") refuse("请选择提现方式")
            u.rainFen = (90 + u.id % 6) * 100
            mapOf("u_gold" to rainYuan(u.rainFen))
        }
        on("red/fall/info") { c -> rain(c.user) }
        on("red/fall/consume") { c ->
            val u = c.user
            if (u.rainsToday >= RAINS_PER_DAY) refuse("今日红包雨次数已用完")
            u.rainsToday++
            u.lastRain = System.currentTimeMillis()
            rain(u)
        }
        on("red/fall/coin") { c ->
            val u = c.user
            val coins = (c["total_coin"].toIntOrNull() ?: refuse("金币数不正确")).coerceIn(0, rainCap(u))
            u.rainCoins += coins; u.gold += coins; u.goldToday += coins
            // coins are exchanged by the fen (0.01 yuan) toward the 100 yuan, on a withdraw
            val perFen = GOLD_PER_YUAN / 100
            if (c["is_tixian"] == "1" && u.rainCoins >= perFen) {
                val fen = minOf(u.rainCoins / perFen, 10000 - u.rainFen)
                u.rainFen += fen; u.cashFen += fen
                u.rainCoins %= perFen
            }
            val enough = u.rainCoins >= perFen
            val short = 10000 - u.rainFen
            // u_gold: the percent of the 100 yuan gathered; result_gold: all coins when they make a fen, else the coins still short of one
            mapOf("u_gold" to rainYuan(u.rainFen), "allMoney" to rainYuan(u.rainFen), "chaYuan" to yuan(short),
                "chaGold" to (short * perFen).toString(), "result_gold" to (if (enough) u.rainCoins else perFen - u.rainCoins).toString(),
                "goldYuan" to yuan(u.rainCoins / perFen),
                "is_type" to if (enough) 2 else 1, "gold_yu_shu" to u.rainCoins % perFen, "_tixian" to (c["is_tixian"].toIntOrNull() ?: 0),
                "is_last" to if (u.rainsToday >= RAINS_PER_DAY) 1 else 0)
        }
        on("home/nine-lottery") { c ->
            val u = c.user
            val cells = (1..9).map { c.url("img/lottery$it.png") }
            val board = mapOf("guize_url" to c.url("img/rules.png"), "must_win_text" to "第${3 - u.drawsToday % 3}次必中大奖",
                "jlspNum" to (u.drawsToday + 1).toString(), "cjData" to cells, "dataList" to emptyList<Any>(),
                "remainNum" to maxOf(0, 10 - u.drawsToday), "bindWx" to u.openid.isNotEmpty(), "bindZfb" to u.alipay.isNotEmpty(),
                "isVerifyCaptcha" to false, "isVerifyPhone" to u.phone.isEmpty(), "captchaId" to "", "verifyMode" to "")
            if (c["type"] == "1") board
            else {
                if (u.drawsToday >= 10) refuse("今日抽奖次数已用完")
                u.drawsToday++
                // the board's rule: the third draw of each three wins for sure, the second wins nothing
                val prize = if (u.drawsToday % 3 == 2) 0 else 10 + Math.floorMod((u.id * 31 + u.drawsToday * 17), 90)
                u.cashFen += prize
                u.lastPrizeFen = prize
                board + mapOf("money" to yuan(prize), "withdrawId" to "L${u.drawsToday}", "type" to c["is_cg"],
                    "remainNum" to maxOf(0, 10 - u.drawsToday))
            }
        }
    }

    // ---------------------------------------------------------------- scan tools and the cloud services behind them

    private val TOOLS = linkedMapOf(
        101 to "通用文字识别", 102 to "二维码识别", 104 to "菜品识别", 105 to "地标识别", 106 to "植物识别", 107 to "动物识别",
        108 to "万物识别", 109 to "老照片修复", 110 to "人体识别", 111 to "手写文字识别", 112 to "果蔬识别",
        201 to "数豆子", 202 to "数竹签", 203 to "数钢筋", 207 to "车型识别",
        301 to "文本纠错", 302 to "文本情绪识别", 303 to "语音识别", 401 to "证件扫描", 402 to "距离测量"
    )

    private fun tool(c: Call, aiType: Int, name: String): Map<String, Any?> {
        val used = c.user.uses[aiType] ?: 0
        // unlocked by the reward video (ad_type 1), the counting tools by the full-screen ad (2); none while free unlocks last
        return mapOf("ad" to "", "ad_type" to if (c.user.freeUnlocks > 0) 0 else if (aiType / 100 == 2) 2 else 1, "ai_type" to aiType,
            "bottom_text" to "已使用${used}次", "fun" to "tool$aiType", "inside_tab_show" to if (aiType / 100 == 1) 1 else 0,
            "is_tan_ad_unlock" to if (used == 0) 0 else 1, "is_close_tan_num" to 3, "name" to name,
            "pic" to c.url("img/tool$aiType.png"), "top_text" to name, "unlock_num" to c.user.freeUnlocks, "use_num" to used,
            "unlock_mode" to 1)
    }

    private fun toolTypes(c: Call, groups: List<Pair<String, Iterable<Int>>>) = mapOf(
        "top_tab_is_show" to 1,
        "type_list" to groups.map { (title, range) ->
            mapOf("type_title" to title, "list" to TOOLS.filterKeys { it in range }.map { (k, v) -> tool(c, k, v) })
        },
        "zfb_icon_activist_url" to c.url("img/zfb-activity.png"), "zfb_icon" to c.url("img/zfb.png"),
        "is_show_kefu" to 1, "kefu_url" to c.url("img/kefu.png")
    )

    /** A recognition record kept for the user; status "1" keeps it in the list, "0" drops it. */
    private fun record(c: Call, aiType: Int, title: String, result: Any?, image: String): MutableMap<String, Any?> {
        val u = c.user
        u.uses[aiType] = (u.uses[aiType] ?: 0) + 1
        // each scan after the first (free of itself, as scan/free-info counts it) spends one of the free uses the popup claimed
        if (u.uses.values.sum() > 1 && u.freeUnlocks > 0) u.freeUnlocks--
        val now = Date()
        val id = (u.records.maxOfOrNull { it["id"] as Int } ?: 0) + 1
        val rec = linkedMapOf<String, Any?>("id" to id, "create_time" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now),
            "app_id" to 1, "uid" to u.id, "ai_type" to aiType, "img_url" to image, "thum_imgurl" to image,
            "ai_res" to gson.toJson(mapOf("list" to ((result as? Map<*, *>)?.get("list") as? List<*> ?: emptyList<Any>()))),
            "title_res" to title, "status" to "1", "date" to SimpleDateFormat("yyyy-MM-dd").format(now),
            "name" to title, "ai_type_name" to TOOLS[aiType].orEmpty(), "dataType" to 0,
            "result" to result)
        u.records.add(rec)
        return rec
    }

    /** The user's kept record of this kind and name, if any. */
    private fun heldRecord(c: Call, aiType: Int, name: String) =
        c.user.records.firstOrNull { it["ai_type"] == aiType && it["status"] == "1" && it["name"] == name }

    private fun upload(c: Call): Pair<String, Picture> {
        // the app sends the stored key behind the config's oss_region ("local/<key>")
        val key = c["path"].ifEmpty { c["file_name"] }.removePrefix("local/")
        val bytes = c.device.uploads[key] ?: refuse("图片不存在，请重新上传")
        return key to look(bytes)
    }

    /** What each kind of recognition tells of a picture, built from its size and colour. */
    private fun recognise(type: Int, p: Picture, key: String, c: Call): Map<String, Any?> {
        val box = mapOf("width" to p.width / 2, "height" to p.height / 2, "top" to p.height / 4, "left" to p.width / 4)
        val what = "${p.colour}${p.kind}（${p.width}×${p.height}）"
        val image = c.url("oss/$key")
        val items = when (type) {
            101, 111, 102 -> emptyList()
            201, 202, 203 -> (1..maxOf(1, (p.width + p.height) / 100)).map { i ->
                mapOf("name" to "${TOOLS[type]} $i", "probability" to "90",
                    "location" to mapOf("width" to 20, "height" to 20, "top" to (i * 37) % maxOf(1, p.height), "left" to (i * 53) % maxOf(1, p.width)))
            }
            else -> listOf(92, 61, 33).mapIndexed { i, score ->
                mapOf("name" to "${p.colour}${TOOLS[type].orEmpty().removeSuffix("识别")}${if (i == 0) "" else "（候选${i}）"}",
                    "probability" to score.toString(), "calorie" to if (type == 104 || type == 112) "${p.size % 300 + 50}" else "",
                    "location" to box, "baike_url" to c.url("img/baike-$type-$i.png"))
            }
        }
        val text = when (type) {
            101, 111 -> "图片文字：$what，共${p.size}字节"
            102 -> "二维码内容：$what"
            109 -> "已修复：$what"
            else -> what
        }
        return mapOf("text" to text, "list" to items, "list_image" to mapOf("image" to image), "img_url" to image,
            "count" to if (type in 201..203) items.size.toString() else "")
    }

    private val POSITIVE = listOf("好", "喜欢", "开心", "高兴", "快乐", "爱", "棒", "谢谢", "满意", "幸福")
    private val NEGATIVE = listOf("不", "讨厌", "难过", "生气", "伤心", "烦", "差", "失望", "累", "哭")
    private val TYPOS = mapOf("在接再厉" to "再接再厉", "一股作气" to "一鼓作气", "迫不急待" to "迫不及待", "按步就班" to "按部就班",
        "专心至志" to "专心致志", "全神灌注" to "全神贯注", "以经" to "已经", "在见" to "再见", "因该" to "应该", "既然如此" to "既然如此")

    private fun emotion(text: String): Map<String, Any?> {
        val pos = POSITIVE.sumOf { w -> text.windowed(w.length).count { it == w } }
        val neg = NEGATIVE.sumOf { w -> text.windowed(w.length).count { it == w } }
        val (name, details, replies) = when {
            pos > neg -> Triple("正向情绪", listOf("开心", "满意"), listOf("真为你高兴！", "继续保持好心情"))
            neg > pos -> Triple("负向情绪", listOf("难过", "失望"), listOf("别难过，一切都会好起来的", "需要聊聊吗？"))
            else -> Triple("中性情绪", listOf("平静"), listOf("收到", "好的，了解了"))
        }
        return mapOf("name" to name, "details" to details.map { mapOf("name" to it) }, "references" to replies)
    }

    private fun correct(text: String): Map<String, Any?> {
        val fragments = ArrayList<Map<String, Any?>>()
        var fixed = text
        for ((wrong, right) in TYPOS) {
            if (wrong == right) continue
            var at = text.indexOf(wrong)
            while (at >= 0) {
                fragments.add(mapOf("begin_pos" to at, "end_pos" to at + wrong.length, "ori_frag" to wrong, "correct_frag" to right))
                at = text.indexOf(wrong, at + wrong.length)
            }
            fixed = fixed.replace(wrong, right)
        }
        return mapOf("correct_query" to fixed, "probability" to if (fragments.isEmpty()) 1.0 else 0.9, "text" to text,
            "vec_fragment" to fragments.sortedBy { it["begin_pos"] as Int })
    }

    private fun scanRoutes() {
        on("scan/main") { c -> toolTypes(c, listOf("图片识别" to (101..199) + 401 + 402, "计数" to 201..299)) }
        on("scan/types") { c -> toolTypes(c, listOf("文本" to 301..302)) }
        on("scan/free-info") { c ->
            val u = c.user
            val used = u.uses.values.sum()
            mapOf("seconds" to if (u.freeUnlocks > 0) 0 else 600, "type" to 1, "isFree" to (u.freeUnlocks > 0 || used == 0),
                "freeNum" to u.freeUnlocks + if (used == 0) 1 else 0)
        }
        on("scan/free-unlock") { c -> c.user.freeUnlocks += 3; mapOf("freeNum" to c.user.freeUnlocks) }
        on("scan/image") { c ->
            val type = c["type"].toIntOrNull()?.takeIf { it in TOOLS } ?: refuse("不支持的识别类型")
            val (key, p) = upload(c)
            if (p.width == 0) refuse("图片无法识别")
            val result = recognise(type, p, key, c)
            val rec = record(c, type, result["text"].toString(), result, result["img_url"].toString())
            result + mapOf("record_id" to rec["id"].toString())
        }
        on("scan/car") { c ->
            val type = c["type"].toIntOrNull() ?: 207
            val (key, p) = upload(c)
            if (p.width == 0) refuse("图片无法识别")
            val year = 2010 + p.size % 14
            val result = mapOf("img_url" to c.url("oss/$key"), "colorResult" to p.colour,
                "resultData" to listOf(0.88, 0.52).mapIndexed { i, score ->
                    mapOf("name" to "${p.colour}${if (p.width >= p.height) "轿车" else "SUV"}${if (i == 0) "" else "（候选）"}",
                        "year" to "${year - i}-${year + 2 - i}", "score" to score, "baike_url" to c.url("img/car-$i.png"))
                })
            val rec = record(c, type, "${p.colour}车辆", result, c.url("oss/$key"))
            rec["result"] = result + mapOf("record_id" to rec["id"].toString())
            result + mapOf("record_id" to rec["id"].toString())
        }
        on("tool/car/detect") { c ->
            val rec = c.user.records.firstOrNull { it["id"].toString() == c["record_id"] } ?: refuse("记录不存在")
            rec["result"]
        }
        on("tool/text/scan") { c ->
            val text = c["text"].trim()
            if (text.isEmpty()) refuse("请输入文字")
            val type = c["ai_type"].toIntOrNull() ?: 302
            val item = emotion(text)
            // an opened record sends its name (the text) again: an emotion the user already holds is not recorded twice
            val rec = heldRecord(c, type, text) ?: record(c, type, text, mapOf("list" to listOf(item)), "")
            mapOf("recordData" to rec["id"].toString(), "items" to listOf(item))
        }
        on("tool/text/correction") { c ->
            val text = c["text"].trim()
            if (text.isEmpty()) refuse("请输入文字")
            val list = correct(text)
            val type = c["ai_type"].toIntOrNull() ?: 301
            // an opened record sends its name (the text) again: a correction the user already holds is not recorded twice
            val rec = heldRecord(c, type, text) ?: record(c, type, text, mapOf("list" to emptyList<Any>()), "")
            mapOf("img_url" to "", "list" to list, "record_id" to rec["id"].toString())
        }
        on("scan/voice") { c ->
            // a recording uploaded to the storage is turned into text (built from its size); text is saved as a record
            if (c["path"].isNotEmpty()) {
                val bytes = c.device.uploads[c["path"].removePrefix("local/")] ?: refuse("语音不存在，请重新上传")
                return@on mapOf("text" to "语音${bytes.size}字节，约${maxOf(1, bytes.size / 4000)}秒")
            }
            val text = c["text"].trim()
            if (text.isEmpty()) refuse("没有识别到语音")
            val rec = record(c, c["ai_type"].toIntOrNull() ?: 303, text.take(20), mapOf("list" to emptyList<Any>()), "")
            mapOf("record_id" to rec["id"].toString(), "text" to text, "length" to text.length)
        }
        on("tool/record/update") { c ->
            val rec = c.user.records.firstOrNull { it["id"].toString() == c["record_id"] } ?: refuse("记录不存在")
            // state "0" saves the record, "1" deletes it
            rec["status"] = if (c["state"] == "1") "0" else "1"
            mapOf("record_id" to rec["id"], "status" to rec["status"])
        }
        on("tool/record/list") { c ->
            val kept = c.user.records.filter { it["status"] == "1" }.reversed()
            val page = maxOf(1, c["page"].toIntOrNull() ?: 1)
            mapOf("list" to kept.drop((page - 1) * 20).take(20).map { it - "result" }, "last_page" to maxOf(1, (kept.size + 19) / 20))
        }
        on("tool/record/delete") { c ->
            val ids = c["id"].split(',').filter { it.isNotEmpty() }
            if (!c.user.records.removeAll { it["id"].toString() in ids }) refuse("记录不存在")
            mapOf("deleted" to ids.size)
        }
        on("scan-record/list") { c ->
            val page = c["page"].toIntOrNull() ?: 0
            val kept = c.user.records.filter { it["status"] == "1" }.reversed().drop(page * 20).take(20)
            mapOf("list" to kept.groupBy { it["date"] }.map { (date, recs) -> mapOf("date" to date, "list" to recs.map { it - "result" }) })
        }
        on("scan-record/delete") { c ->
            val ids = c["ids"].split(',').filter { it.isNotEmpty() }
            if (ids.isEmpty()) refuse("请选择要删除的记录")
            c.user.records.removeAll { it["id"].toString() in ids }
            mapOf("deleted" to ids.size)
        }
        on("tool/user") { c ->
            val u = c.user
            mapOf("aboutList" to listOf(
                mapOf("type" to 1, "text" to "用户ID：${u.id}", "icon_url" to c.url("img/id.png"), "url" to ""),
                mapOf("type" to 2, "text" to "识别记录（${u.records.count { it["status"] == "1" }}）", "icon_url" to c.url("img/records.png"), "url" to ""),
                mapOf("type" to 3, "text" to "用户协议", "icon_url" to c.url("img/agreement.png"), "url" to c.url("img/agreement.png")),
                mapOf("type" to 4, "text" to "隐私政策", "icon_url" to c.url("img/privacy.png"), "url" to c.url("img/privacy.png"))
            ), "zx_url" to c.url("img/logout.png"))
        }
        on("tool/setting") { c ->
            val u = c.user
            mapOf("list_set" to listOf(
                mapOf("type" to 1, "title" to "用户ID", "content" to u.id.toString(), "icon" to "", "url" to ""),
                mapOf("type" to 2, "title" to "手机号", "content" to u.phone.ifEmpty { "未绑定" }, "icon" to "", "url" to ""),
                mapOf("type" to 3, "title" to "微信", "content" to if (u.openid.isEmpty()) "未绑定" else u.nickname, "icon" to "", "url" to ""),
                mapOf("type" to 4, "title" to "用户协议", "content" to "", "icon" to "", "url" to c.url("img/agreement.png")),
                mapOf("type" to 5, "title" to "隐私政策", "content" to "", "icon" to "", "url" to c.url("img/privacy.png")),
                mapOf("type" to 6, "title" to "注销账号", "content" to "", "icon" to "", "url" to ""),
                mapOf("type" to 7, "title" to "清除缓存", "content" to "", "icon" to "", "url" to ""),
                mapOf("type" to 8, "title" to "撤回授权", "content" to "", "icon" to "", "url" to "")
            ))
        }
        on("tool/welfare") { c ->
            val u = c.user
            mapOf("user_data" to mapOf("uid" to u.id.toString(), "nickname" to u.nickname, "userhead" to u.avatar,
                "reg_time" to SimpleDateFormat("yyyy-MM-dd").format(Date(u.created))),
                "banner_list" to mapOf("img" to c.url("img/banner.png"), "url" to ""),
                "xsfl_list" to listOf(
                    mapOf("title" to "新人7日签到", "img" to c.url("img/sign.png"), "btn_text" to if (u.newerDays.contains(LocalDate.now())) "已签到" else "去签到",
                        "url" to c.url("welfare/qiandao"), "type" to 1, "is_lq" to u.newerDays.contains(LocalDate.now()), "djs_time" to 0, "is_join_hby" to false),
                    // type 1 rows go by their url: "qiandao" opens the sign-in, "hongbaoyu" the home's rain page
                    mapOf("title" to "红包雨", "img" to c.url("img/rain.png"), "btn_text" to "去抢红包", "url" to c.url("welfare/hongbaoyu"), "type" to 1,
                        "is_lq" to (u.rainsToday >= RAINS_PER_DAY), "djs_time" to maxOf(0, 60 - ((System.currentTimeMillis() - u.lastRain) / 1000).toInt()),
                        "is_join_hby" to (u.rainsToday > 0))
                ),
                "bind_wx" to u.openid.isNotEmpty(), "bind_ali" to u.alipay.isNotEmpty(), "is_sign" to u.newerDays.contains(LocalDate.now()),
                "sign_data" to sevenSign(u, c), "txguize_url" to c.url("img/rules.png"),
                "zfb_auto_frame" to (u.alipay.isEmpty() && u.cashFen > 0))
        }
    }

    // ---------------------------------------------------------------- walk home

    private fun homeRoutes() {
        // the app config (AppConfigBean): ad switches and cool-downs, links, tabs and the user's data
        on("app/config") { c ->
            val u = c.user
            val isNew = u.walkSignDays.isEmpty() && u.level == 0 && u.withdrawals.isEmpty()
            mapOf("is_guide" to if (isNew) "1" else "0", "app_cp_cd_time" to 60, "videoTextTipsSwitch" to 1, "auto_jump_time" to 5,
                "smjlbcfz_cqp_switch" to 1, "qdapp_cqp_switch" to 1, "mtscjrsy_cqp_switch" to 1, "cpggcl_dtscjrwdsmjljm" to 1,
                "cpggcl_csmjlxqyfhwdsmjljm" to 1, "zncj_jaocheng_url" to c.url("img/guide.png"), "oss_region" to "local",
                "wbjc_dhqx_cqp_switch" to 1, "wzsb_yysb_cqp_switch" to 1, "lzpxf_cqp_switch" to 1, "sbjgfhpsjm_cqp_rate" to 50,
                "psjmfhsy_cp_rate" to 50, "home_per_chapin" to 3, "dialog_bottom_ad_switch" to true, "useRewardSdkCache" to false,
                "rewardGoldAdSwitch" to 0, "redSwitch" to 0, "xxlWrongClickSwitch" to 0, "xxlWrongClickRatio" to 0,
                "red_need_news_num" to 6, "first_hby_yl" to if (u.rainsToday == 0) 1 else 0, "first_cg_yl" to if (u.level == 0) 1 else 0,
                "is_show_zfb_sign_in" to u.alipay.isEmpty(), "jump_wx_login" to u.openid.isEmpty(),
                "protocol_url" to c.url("img/agreement.png"), "conceal_url" to c.url("img/privacy.png"),
                "ctivity_rules_link" to c.url("img/rules.png"), "dltx_text" to "满0.30元可提现", "dzgk_src" to c.url("img/dzgk.png"),
                "tab_list" to listOf(10 to "首页", 20 to "群红包", 21 to "答题", 22 to "赢千元", 30 to "工具", 31 to "福利", 32 to "红包雨", 40 to "我的").map { (id, name) -> mapOf("id" to id, "name" to name) },
                "userData" to mapOf("isOld" to !isNew, "isNew" to if (isNew) 1 else 0, "bind_wx" to u.openid.isNotEmpty(),
                    "money" to u.money(), "nuser_red_time" to 60, "nuserRedSwitch" to if (u.newerRed.isEmpty()) 1 else 0,
                    "nuser_red_money" to "0.30", "nuser_tixian_time" to 0, "bmCgStatus" to u.cgStatus))
        }
        on("home/new-user") { c ->
            val u = c.user
            mapOf("list" to listOf(
                mapOf("type" to 2, "data" to mapOf("userhead" to u.avatar.ifEmpty { c.url("img/user${u.id}.png") }, "gold" to u.gold,
                    "money" to u.money(), "signData" to sevenSign(u, c))),
                mapOf("type" to 4, "data" to mapOf("list" to listOf(
                    mapOf("title" to "红包雨", "text" to "今日还可抢${maxOf(0, RAINS_PER_DAY - u.rainsToday)}次", "url" to "app://task?type=hongbaoyu", "style" to 1),
                    mapOf("title" to "余额", "text" to u.money() + "元", "url" to c.url("img/wallet.png"), "style" to 2)))),
                // The menu's names are its text (the app keys 版本更新 / 关于我们 / 设置 on it); other rows open their url.
                mapOf("type" to 5, "data" to mapOf("list" to listOf(
                    mapOf("text" to "用户协议", "url" to c.url("img/agreement.png"), "style" to 0),
                    mapOf("text" to "版本更新", "url" to "", "style" to 0),
                    mapOf("text" to "设置", "url" to "", "style" to 0),
                    mapOf("text" to "关于我们", "url" to "", "style" to 0))))
            ))
        }
        on("home/version") { c ->
            val version = c["version"].toIntOrNull() ?: refuse("版本号不正确")
            mapOf("version" to version, "versionname" to "1.0.$version", "message" to "已是最新版本", "is_force" to 0)
        }
    }

    // ---------------------------------------------------------------- walk home, its tasks, rewards and withdrawals

    private fun earn(u: User, gold: Int, type: Int, text: String, did: String = ""): Map<String, Any?> {
        u.gold += gold; u.goldToday += gold
        return mapOf("type" to type, "gold" to gold, "user_gold" to u.gold, "user_money" to u.cashFen / 100.0,
            "money" to u.money(), "did" to did, "msg" to text, "reward_text" to "+$gold", "btn_text" to "开心收下",
            "fanbei_text" to if (did.isEmpty()) "" else "看视频翻倍", "is_finish" to false, "lastOne" to false)
    }

    private val WALK_TASKS = listOf(
        Triple("video", "看视频领金币", 5), Triple("answer", "成语闯关", 3), Triple("rain", "红包雨", 3), Triple("group", "群红包", 10)
    )

    /** The mini-games that the home's image rows open (through DispatchActivity, by the link's type). */
    private val WALK_GAMES = listOf("answer_idiom", "answer_king", "cash_red_envelope", "day_atm", "guess_idiom")

    /** The app's rule of each task: 1 成语闯关, 2 video page, 3 红包雨, 4 群红包, 5 reward video. */
    private val WALK_RULES = listOf(5, 1, 3, 4)

    private fun walkTask(c: Call, index: Int): Map<String, Any?> {
        val u = c.user
        val (id, title, max) = WALK_TASKS[index]
        val times = u.taskTimes[id] ?: 0
        val wait = secondsUntil(u.cooldowns["task:$id"])
        return mapOf("row" to "task", "index" to index, "task_id" to id, "title" to title, "content" to "每次奖励${50 + 10 * index}金币",
            "content2" to "$times/$max", "icon" to c.url("img/task-$id.png"), "url" to "", "rewardGold" to "${50 + 10 * index}",
            "btnContent" to when { id in u.taskTaken -> "已完成"; times >= max -> "领取"; else -> "去完成" },
            "times" to times, "maxTimes" to max, "countdown" to wait, "first" to (index == 0), "last" to (index == WALK_TASKS.size - 1),
            "need_num" to max, "finish_num" to times.toString(), "is_tx" to false, "type" to id, "rule_id" to WALK_RULES[index],
            "is_verify_phone" to u.phone.isEmpty(), "is_verify_captcha" to false, "bmCgStatus" to u.cgStatus, "lives" to u.lives)
    }

    /** The home's seven-day sign-in: the days signed this week and which day today is. */
    private fun walkSign(u: User): Map<String, Any?> {
        val signedToday = u.walkSignDays.contains(LocalDate.now())
        val total = u.walkSignDays.size
        val shown = if (signedToday && total % 7 == 0) 7 else total % 7
        val today = if (signedToday) shown else shown + 1
        return mapOf("signed_finish" to (shown == 7), "today_finish" to signedToday, "qlt_src" to "",
            "daily_gold" to (1..7).map { day ->
                mapOf("day" to day, "today" to today, "is_today" to (day == today), "jlsp_num" to if (day > 1) 1 else 0,
                    "is_signed" to if (day <= shown) 1 else 0, "itemType" to if (day == 7) 1 else 0)
            })
    }

    private fun walkUser(c: Call): Map<String, Any?> {
        val u = c.user
        return mapOf("nickname" to u.nickname, "userhead" to u.avatar.ifEmpty { c.url("img/user${u.id}.png") },
            "pfhb_icon" to c.url("img/floating.png"), "cgpfrk_icon" to c.url("img/quiz.png"), "plan" to "",
            "money" to u.cashFen / 100.0, "show_lmkhb_tx" to (u.cashFen > 0), "gold" to u.gold, "bind_wx" to u.openid.isNotEmpty(), "bind_zfb" to u.alipay.isNotEmpty(),
            "sign_day_text" to "已连续签到${u.walkSignDays.size}天", "sign_reward_text" to "签到领金币", "sign_title" to "每日签到",
            "sign_animation" to emptyList<String>(), "sign_hot" to "", "flow_second" to 1.0, "flow_max_gold" to 100.0,
            "flow_day_max_gold" to 1000.0, "flow_kb" to 1.0, "sign_max_reward" to "700",
            "reg_time" to SimpleDateFormat("yyyy-MM-dd").format(Date(u.created)), "task_reward_text" to "今日已赚${u.goldToday}金币",
            "money_text" to "${u.money()}元", "is_join_hby" to (u.rainsToday > 0),
            "first_tx_switch" to u.withdrawals.isEmpty(), "sjtx_switch" to true, "yundong_red_time" to 60,
            "yundong_red_remain" to secondsUntil(u.cooldowns["gold:yundong"]),
            "is_valide" to 1, "sign_pop_switch" to !u.walkSignDays.contains(LocalDate.now()),
            "sign_tips" to !u.walkSignDays.contains(LocalDate.now()), "xjhb_record" to u.newerRed.isNotEmpty(),
            "xjhb_money" to u.cashFen / 100.0, "isOldUser" to (u.walkSignDays.size > 0),
            "baiyuan_is_join" to u.stash.containsKey("baiyuan"), "sign_data" to walkSign(u))
    }

    private fun headerTasks(c: Call): List<Map<String, Any?>> {
        val u = c.user
        fun wait(key: String) = secondsUntil(u.cooldowns["gold:$key"])
        return listOf(
            mapOf("type" to "gold", "name" to "金币", "money" to "60", "task_id" to 1, "times" to wait("1"), "remain_num" to 10 - (u.taskTimes["gold"] ?: 0)),
            mapOf("type" to "lmkhb", "name" to "红包", "money" to "0.10", "task_id" to 2, "times" to wait("2"), "remain_num" to 5 - (u.taskTimes["lmkhb"] ?: 0)),
            mapOf("type" to "choutixian", "name" to "抽提现", "money" to "0.30", "task_id" to 5, "times" to 0, "remain_num" to 1),
            mapOf("type" to "bsjl", "name" to "步数奖励", "money" to "${u.stepsRewarded / 100}", "task_id" to 3, "times" to 0, "remain_num" to 1),
            mapOf("type" to "signed", "name" to "签到", "money" to "100", "task_id" to 4, "times" to 0,
                "remain_num" to if (u.walkSignDays.contains(LocalDate.now())) 0 else 1, "sign_data" to walkSign(u))
        )
    }

    private fun walkRoutes() {
        on("walk/home") { c ->
            val u = c.user
            val tasks = WALK_TASKS.indices.map { walkTask(c, it) }
            if (c["type"].isNotEmpty()) listOf(
                mapOf("row" to "header", "data" to walkUser(c), "taskBeanList" to headerTasks(c)),
                mapOf("row" to "category_title")) + tasks + listOf(mapOf("row" to "divider"))
            else listOf(
                mapOf("row" to "user", "data" to walkUser(c), "taskBeanList" to headerTasks(c)),
                mapOf("row" to "video", "data" to mapOf("remain_time" to secondsUntil(u.cooldowns["task:video"]))),
                mapOf("row" to "single_task", "data" to mapOf("list" to listOf(
                    mapOf("title" to "红包雨", "icon" to c.url("img/rain.png"), "desc" to "今日还可抢${maxOf(0, RAINS_PER_DAY - u.rainsToday)}次", "btn_text" to "去抢", "url" to "app://task?type=hongbaoyu", "countdown" to 0),
                    mapOf("title" to "成语闯关", "icon" to c.url("img/quiz.png"), "desc" to "已闯${u.level}关", "btn_text" to "去闯关", "url" to "app://task?type=chengyu", "countdown" to 0),
                    mapOf("title" to "幸运翻牌", "icon" to c.url("img/flop.png"), "desc" to "翻牌赢金币", "btn_text" to "去翻牌", "url" to "app://task?type=flop", "countdown" to 0),
                    mapOf("title" to "幸运大转盘", "icon" to c.url("img/lottery.png"), "desc" to "转盘赢现金", "btn_text" to "去抽奖", "url" to "app://task?type=index_guideLottery", "countdown" to 0)))),
            ) + WALK_GAMES.map { mapOf("row" to "image", "data" to mapOf("list" to listOf(mapOf("src" to c.url("img/$it.png"), "url" to "app://task?type=$it")))) } + listOf(
                mapOf("row" to "category_title"),
                mapOf("row" to "task_list", "data" to mapOf("list" to tasks)),
                mapOf("row" to "divider"))
        }
        on("walk/header-tasks") { c -> headerTasks(c) }
        on("walk/task-click") { c ->
            val u = c.user
            val index = WALK_TASKS.indexOfFirst { it.first == c["task_id"] }
            if (index < 0) refuse("任务不存在")
            val (id, _, max) = WALK_TASKS[index]
            if ((u.cooldowns["task:$id"] ?: 0L) > System.currentTimeMillis()) refuse("任务冷却中，请稍后再来")
            if ((u.taskTimes[id] ?: 0) >= max) refuse("今日次数已完成")
            u.taskTimes[id] = (u.taskTimes[id] ?: 0) + 1
            u.cooldowns["task:$id"] = System.currentTimeMillis() + 30_000
            // a click records one done round and pays its gold; the row comes back without its rule, which has run
            earn(u, 50 + 10 * index, 1, "恭喜获得${50 + 10 * index}金币")
            walkTask(c, index) - "row" - "rule_id"
        }
        on("walk/task-reward") { c ->
            val u = c.user
            val index = WALK_TASKS.indexOfFirst { it.first == c["task_id"] }
            if (index < 0) refuse("任务不存在")
            val (id, _, max) = WALK_TASKS[index]
            if ((u.taskTimes[id] ?: 0) < max) refuse("任务未完成")
            if (!u.taskTaken.add(id)) refuse("奖励已领取")
            earn(u, 200 + 50 * index, 0, "任务完成奖励")
        }
        // the sign-in reminder's subsidy: 100 gold, once a day
        on("walk/user-subsidy") { c ->
            if (!c.user.taskTaken.add("subsidy")) refuse("今日补贴已领取")
            earn(c.user, 100, 0, "恭喜获得100金币补贴")
        }
        on("walk/coin-stats") { c ->
            val u = c.user
            mapOf("type" to 0, "gold" to u.goldToday, "user_gold" to u.gold, "user_money" to u.cashFen / 100.0, "money" to u.money(),
                "msg" to "今日已赚${u.goldToday}金币", "tx_tips" to "满0.30元可提现", "is_finish" to false)
        }
        // a header task's gold (its numeric task_id), also after its video (task-record)
        on("walk/gold-task", "walk/task-record") { c ->
            val u = c.user
            val key = c["task_id"].ifEmpty { c["scene"] }.ifEmpty { "1" }
            if ((u.cooldowns["gold:$key"] ?: 0L) > System.currentTimeMillis()) refuse("金币还在生成中，请稍后再来")
            val kind = if (key == "2") "lmkhb" else "gold"
            val left = (if (kind == "lmkhb") 5 else 10) - (u.taskTimes[kind] ?: 0)
            if (left <= 0) refuse("今日次数已用完")
            u.taskTimes[kind] = (u.taskTimes[kind] ?: 0) + 1
            u.cooldowns["gold:$key"] = System.currentTimeMillis() + 60_000
            if (kind == "lmkhb") {
                u.cashFen += 10
                earn(u, 0, 2, "恭喜获得0.10元红包") + mapOf("hongbao" to "0.10", "user_hongbao" to u.taskTimes[kind], "lastOne" to (left == 1))
            } else earn(u, 60, 1, "恭喜获得60金币", "G${u.id}-$key-${u.taskTimes[kind]}") + mapOf("lastOne" to (left == 1))
        }
        on("walk/floating-hb") { c ->
            val u = c.user
            if ((u.cooldowns["gold:floating"] ?: 0L) > System.currentTimeMillis()) refuse("红包还没准备好")
            u.cooldowns["gold:floating"] = System.currentTimeMillis() + 120_000
            earn(u, 30 + u.goldToday % 20, 1, "悬浮红包", "F${u.id}-${u.goldToday}")
        }
        on("walk/ecpm-reward") { c ->
            val ecpm = c["ecpm"].toDoubleOrNull() ?: refuse("ecpm 不正确")
            // The red packet of the header: cash by the ad's ecpm, shown as hongbao (yuan) over the user's gold.
            val fen = maxOf(1, (ecpm / 100).toInt())
            c.user.cashFen += fen
            earn(c.user, maxOf(10, (ecpm / 10).toInt()), 1, "看视频奖励") + mapOf("hongbao" to yuan(fen), "user_hongbao" to c.user.gold)
        }
        on("walk/random-reward", "walk/reward-video") { c ->
            val u = c.user
            val key = "gold:" + c.path + c["task"]
            if ((u.cooldowns[key] ?: 0L) > System.currentTimeMillis()) refuse("奖励冷却中")
            u.cooldowns[key] = System.currentTimeMillis() + 30_000
            earn(u, 20 + (u.gold + u.id) % 80, 1, "随机奖励")
        }
        on("walk/reward-list") { c ->
            val u = c.user
            // the ATM page's wallet type: the whole balance to the account bound there
            if (c["type"] == "atm") {
                val account = u.stash["atm"]?.get("account") ?: refuse("请先绑定提现账户")
                if (u.cashFen <= 0) refuse("余额不足，当前余额${u.money()}元")
                return@on withdraw(u, u.cashFen, "atm", "3").also { u.cashFen = 0 } + mapOf("wechat_account" to account)
            }
            mapOf("type" to c["type"], "list" to u.withdrawals.map { it["money"] }, "gold" to u.gold)
        }
        on("walk/rewards") { c ->
            mapOf("list" to users.values.sortedByDescending { it.gold }.take(10).map { mapOf("user_name" to it.nickname, "gold" to it.gold) })
        }
        on("walk/sign-task") { c -> walkSign(c.user) + mapOf("sign_data" to walkSign(c.user)) }
        on("walk/sign-in") { c ->
            val u = c.user
            if (u.walkSignDays.contains(LocalDate.now())) refuse("今日已签到")
            u.walkSignDays.add(LocalDate.now())
            val day = (u.walkSignDays.size - 1) % 7 + 1
            earn(u, 100 * day, 0, "签到第${day}天获得${100 * day}金币", "S${u.id}-${u.walkSignDays.size}") + mapOf("sign_data" to walkSign(u))
        }
        on("walk/sign-reward") { c ->
            val u = c.user
            if (!u.walkSignDays.contains(LocalDate.now())) refuse("请先签到")
            if (!u.taskTaken.add("sign-reward")) refuse("今日签到奖励已领取")
            val day = (u.walkSignDays.size - 1) % 7 + 1
            earn(u, 50 * day, 0, "签到奖励${50 * day}金币")
        }
        on("walk/sign-day-reward") { c ->
            val u = c.user
            val day = c["day"].toIntOrNull() ?: refuse("签到天数不正确")
            val fenOf = if (day == 1) 30 else 10 * day
            mapOf("tx_daata" to mapOf("withdraw_id" to 200 + day, "money" to yuan(fenOf), "type" to "walk_sign",
                "shengyu_money" to yuan(maxOf(0, u.cashFen - fenOf)), "jrqdsy_money" to yuan(if (u.walkSignDays.size >= day) fenOf else 0),
                "jlsp_num" to if (day > 1) 1 else 0, "is_verify_phone" to u.phone.isEmpty(), "is_verify_captcha" to false,
                "captcha_id" to "captcha-${u.id}", "verify_mode" to ""))
        }
        on("walk/sign-withdraw") { c ->
            val u = c.user
            val amount = fen(c["money"])
            if (amount <= 0) refuse("提现金额不正确")
            // the seven-day sign-in ("qiandao") pays the signed day's amount; other types come out of the balance
            val signDay = c["type"] == "qiandao"
            if (signDay && u.newerDays.contains(LocalDate.now())) refuse("今日已签到")
            if (!signDay && amount > u.cashFen) refuse("余额不足，当前余额${u.money()}元")
            account(u, c["source"])
            // prepay 1 checks the withdrawal, 2 pays it out and records the day
            if (c["prepay"] != "2") return@on mapOf("money" to yuan(amount), "prepay" to 1, "risk" to 0)
            if (signDay) u.newerDays.add(LocalDate.now()) else u.cashFen -= amount
            withdraw(u, amount, c["type"].ifEmpty { "walk_sign" }, c["source"])
        }
        on("walk/newer-red-packet") { c ->
            val u = c.user
            if (u.newerRed.isNotEmpty()) refuse("新人红包已领取")
            u.newerRed = "N${u.id}"
            u.cashFen += 30
            mapOf("did" to u.newerRed, "money" to "0.30")
        }
        on("walk/newer-red-packet-double", "walk/did-bind") { c ->
            val u = c.user
            val did = c["did"]
            if (did.isEmpty()) refuse("奖励不存在")
            if (!u.doubled.add(did)) refuse("已翻倍领取")
            if (c.path == "walk/did-bind") earn(u, 60, 1, "翻倍奖励", did)
            else {
                if (did != u.newerRed) refuse("奖励不存在")
                u.cashFen += 30
                mapOf("money" to "0.30")
            }
        }
        on("walk/dp-gold") { c ->
            val u = c.user
            mapOf("gold" to "${10 + u.newsRead}", "taskId" to "news-${u.newsRead + 1}")
        }
        on("walk/dp-reward") { c ->
            val u = c.user
            if (c["task_id"].isEmpty()) refuse("任务不存在")
            if (u.newsRead >= 30) refuse("今日阅读奖励已领完")
            u.newsRead++
            val gold = 10 + u.newsRead
            u.gold += gold; u.goldToday += gold
            val red = u.newsRead % 6 == 0
            if (red) u.cashFen += 5
            mapOf("gold" to "$gold", "redAmount" to if (red) "0.05" else "0", "redNeedNewsNum" to 6 - u.newsRead % 6, "finish" to (u.newsRead >= 30))
        }
        on("walk/flow-reward") { c ->
            val u = c.user
            val gold = if (c["step"].isNotEmpty()) {
                val steps = c["step"].toIntOrNull() ?: refuse("步数不正确")
                if (steps <= u.stepsRewarded) refuse("步数还没有增加")
                val g = minOf(1000, steps / 100) - minOf(1000, u.stepsRewarded / 100)
                u.stepsRewarded = steps
                g
            } else {
                val day = c["day"].toIntOrNull() ?: refuse("天数不正确")
                if (day > u.walkSignDays.size) refuse("还没有签到到第${day}天")
                if (!u.taskTaken.add("flow-day-$day")) refuse("奖励已领取")
                50 * day
            }
            u.gold += gold; u.goldToday += gold
            mapOf("gold" to gold.toString())
        }
        on("walk/me-event") { c ->
            c.user.stash["event:" + c["event_type"]] = mapOf("from" to c["from"], "time" to System.currentTimeMillis().toString())
            mapOf("event_type" to c["event_type"], "count" to c.user.stash.keys.count { it.startsWith("event:") })
        }
        on("walk/activity-list") { c ->
            val u = c.user
            mapOf("bm_is_success" to if (u.cgStatus == 2) "1" else "0", "msg" to if (u.cgStatus == 2) "闯关中，已闯${u.level}关" else "报名参加闯关活动")
        }
        on("walk/atm-account") { c ->
            val u = c.user
            val atm = u.stash["atm"]
            mapOf("money" to u.money(), "wechat_account" to (atm?.get("account") ?: if (c["type"] == "2") u.alipay else u.nickname),
                "risk" to 0, "riskTips" to "", "contact_tips" to if (atm == null) 1 else 0)
        }
        on("walk/atm-bind") { c ->
            val u = c.user
            if (c["name"].isEmpty() || c["account"].ifEmpty { c["bank_no"] }.isEmpty()) refuse("请填写完整的收款信息")
            u.stash["atm"] = mapOf("name" to c["name"], "account" to c["account"].ifEmpty { c["bank_no"] }, "bank" to c["bank_name"])
            if (c["phone"].matches(Regex("1\\d{10}")) && u.phone.isEmpty()) u.phone = c["phone"]
            mapOf("money" to u.money(), "wechat_account" to u.stash["atm"]!!["account"], "risk" to 0, "contact_tips" to 0)
        }
        on("walk/bind-account") { c ->
            val u = c.user
            if (c["account"].isEmpty() || c["name"].isEmpty()) refuse("请填写支付宝账号和姓名")
            if (users.values.any { it !== u && it.alipay == c["account"] }) refuse("该支付宝已绑定其他账号")
            u.alipay = c["account"]
            mapOf("money" to u.money(), "wechat_account" to u.alipay, "risk" to 0, "contact_tips" to 0)
        }
        on("walk/baiyuan") { c ->
            val u = c.user
            u.stash["baiyuan"] = mapOf("joined" to LocalDate.now().toString())
            mapOf("totalNum" to users.values.count { it.stash.containsKey("baiyuan") },
                "rollData" to users.values.filter { it.withdrawals.isNotEmpty() }.map { "${it.nickname} 已提现${it.withdrawals.size}次" })
        }
        on("walk/withdraw-info") { c ->
            val u = c.user
            mapOf("money" to u.cashFen / 100.0, "hongbao" to u.money(), "tips" to if (u.cashFen < 30) "满0.30元可提现" else "可提现${u.money()}元",
                "bind_wx" to u.openid.isNotEmpty(), "bind_ali" to u.alipay.isNotEmpty(), "is_verify_captcha" to (!u.captchaPassed && u.withdrawals.isNotEmpty()),
                "is_verify_phone" to u.phone.isEmpty(), "captcha_id" to "captcha-${u.id}", "verify_mode" to "popup")
        }
        on("walk/withdraw", "walk/task-withdraw") { c ->
            val u = c.user
            val amount = fen(c["money"])
            val payType = c["tx_type"].ifEmpty { c["pay_type"] }.ifEmpty { "1" }
            if (amount <= 0) refuse("提现金额不正确")
            account(u, payType)
            if (amount > u.cashFen) refuse("余额不足，当前余额${u.money()}元")
            withdraw(u, amount, c["type"].ifEmpty { "walk" }, payType).also { u.cashFen -= amount }
        }
        on("walk/withdraw-list") { c ->
            val page = maxOf(1, c["page"].toIntOrNull() ?: 1)
            c.user.withdrawals.reversed().drop((page - 1) * 20).take(20).map { mapOf("money" to it["money"], "time" to it["time"], "status" to "已到账") }
        }
        on("walk/withdraw-records") { c ->
            val u = c.user
            val size = maxOf(1, c["page_size"].toIntOrNull() ?: 20)
            val page = maxOf(1, c["page"].toIntOrNull() ?: 1)
            val list = u.withdrawals.reversed().drop((page - 1) * size).take(size)
            (list.firstOrNull() ?: emptyMap<String, Any?>()) + mapOf("list" to list, "total" to u.withdrawals.size)
        }
        on("walk/captcha-verify") { c ->
            val u = c.user
            val ok = c["validate"].isNotEmpty() && c["captcha_id"].isNotEmpty()
            if (ok) u.captchaPassed = true else u.captchaErrors++
            mapOf("result" to ok)
        }
        on("walk/daily-task") { c -> routes.getValue("answer/daily-task/result")(c) }
        // the mini-games (walk.plays): play/page is the page (plays left today, prizes), play/view one play
        on("play/page") { c ->
            val u = c.user
            mapOf("remainNum" to maxOf(0, PLAYS_PER_DAY - u.playsToday), "prizes" to (1..8).map { yuan(it * 10) })
        }
        on("play/view") { c ->
            val u = c.user
            if (u.playsToday >= PLAYS_PER_DAY) refuse("今日次数已用完")
            u.playsToday++
            val prize = 10 * (1 + Math.floorMod(u.id + u.playsToday * 3, 8))
            u.cashFen += prize
            mapOf("money" to yuan(prize), "index" to prize / 10 - 1, "remainNum" to PLAYS_PER_DAY - u.playsToday)
        }
    }

    // ---------------------------------------------------------------- the signed endpoints of CommonApiService and AppApiService

    /**
     * The app's service interfaces name more endpoints than its screens call. Those answer with what
     * was sent (signature and timestamp left out), numbered and tied to the user, so a caller reads back
     * the material, card or avatar it named; user data paths answer from or clear the user's state.
     */
    private fun serviceRoutes() {
        on("common/get-user-info", "common/get-user-profile", "common/bind-user", "common/submit-login") { c ->
            val u = c.user
            if (c.path == "common/submit-login" && c["phone"].isNotEmpty()) u.phone = c["phone"]
            userInfo(u)
        }
        on("common/clear-user", "common/delete-user", "common/remove-user-data") { c ->
            val old = c.user
            users.remove(old.id.toString())
            c.device.user = newUser()
            c.device.uploads.clear()
            c.device.loggedOut = true
            mapOf("user_id" to c.device.user.id, "removed" to old.id)
        }
        val echoed = listOf(
            "common/capture-video-motion", "common/find-material-by-key", "common/get-avatar-categories", "common/get-avatar-list",
            "common/get-background-images", "common/get-captured-images", "common/get-card-content", "common/get-copy-voice",
            "common/get-device-provider", "common/get-digital-avatar", "common/get-digital-human-detail", "common/get-engine-options",
            "common/get-home-banner", "common/get-home-categories", "common/get-home-data", "common/get-home-popup",
            "common/get-home-tabs", "common/get-material-center-data", "common/get-paged-list", "common/get-prefix",
            "common/get-prefix-by-token", "common/get-qr-code", "common/get-token-by-keyword", "common/get-user-categories",
            "common/get-user-tags", "common/get-video-cover-url", "common/get-voice-by-card-type", "common/get-voices",
            "common/get-works", "common/refresh-upload-state", "common/remove-avatar", "common/request-material-crop",
            "common/submit-questionnaire", "common/update-umeng-upload-state", "common/update-upload-state",
            "common/upload-card-image", "common/upload-image-material", "common/upload-img", "common/upload-video-material",
            "app/compose-avatar", "app/generate-card-from-image", "app/generate-head-card", "app/generate-video",
            "app/get-background-list", "app/get-card-and-copy", "app/get-card-detail", "app/get-card-qr-code", "app/get-card-styles",
            "app/get-cards", "app/get-default-materials", "app/get-digital-human-engine", "app/get-digital-human-skin",
            "app/get-display-modes", "app/get-file-limits", "app/get-keyword-token", "app/get-main-engine", "app/get-material-center",
            "app/get-material-matting", "app/get-matting-code", "app/get-oss-token", "app/get-resource-prefix", "app/get-skill-list",
            "app/get-token-by-main-id", "app/get-token-by-sub-id", "app/get-upload-prefix", "app/redeem-card",
            "app/request-image-matting", "app/request-material-specs", "app/restore-defaults", "app/save-avatar-setting",
            "app/submit-persona-level", "app/submit-thumbnail", "app/submit-video-list", "app/submit-video-specs",
            "app/upload-image-avatar", "app/upload-video-avatar"
        )
        on(*echoed.toTypedArray()) { c ->
            val u = c.user
            val sent = c.fields - "sign" - "timestamp"
            val key = c.path.substringAfterLast('/')
            val kept = if (sent.isEmpty()) u.stash[key].orEmpty() else sent.also { u.stash[key] = it }
            kept + mapOf("id" to u.stash.size, "user_id" to u.id, "url" to c.url("img/$key.png"))
        }
    }
}
