/*
 * Check of the backend stand-in (no test): lists every path that the app's code names (Retrofit
 * @POST paths, the post(...) and postAnswer(...) calls of the request classes, a path on a line of
 * its own before the result type, paths appended to the base URL, the WeChat web API's paths, the
 * tracking URL) in the source folders given (default src/main/java and stubs), asks the stand-in
 * for each and prints the ones left unanswered. Exits 1 if any is.
 */
package backend

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.system.exitProcess

object PathCheck {

    private val patterns = listOf(
        Regex("""@POST\(\s*"([^"]+)"\s*\)"""),
        Regex("""\bpost\w*\(\s*"([a-z0-9/_-]+)""""),
        Regex("""^\s*"([a-z0-9_-]+/[a-z0-9/_-]+)",\s*(?:\w+::class|object\s*:|ParamsBuilder)""", RegexOption.MULTILINE),
        Regex("""(?:baseUrl|apiUrl\(\))\s*\+\s*"([a-z0-9/_-]+)"""),
        Regex(""""http://127\.0\.0\.1:\d+/([a-z0-9./_-]+)""""),
        Regex(""""(sns/[a-z0-9/_]+)""")
    )

    /** Each path with the first file that names it. */
    fun appPaths(roots: List<File>): Map<String, String> {
        val found = sortedMapOf<String, String>()
        for (root in roots) root.walk().filter { it.isFile && (it.name.endsWith(".kt") || it.name.endsWith(".java")) }
            .filter { !it.path.contains("stubs/backend/") }
            .forEach { file ->
                val text = file.readText()
                for (pattern in patterns) for (match in pattern.findAll(text)) {
                    found.putIfAbsent(match.groupValues[1], file.path)
                }
            }
        return found
    }

    /** True when the stand-in answers the path: anything but its "no such path" answer. */
    private fun answered(port: Int, path: String): Boolean {
        val connection = URL("http://127.0.0.1:$port/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("user_id=&page=1".toByteArray()) }
        if (connection.responseCode == 404) return false
        val body = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)
            ?.use { String(it.readBytes()) }.orEmpty()
        return !body.contains("\"status\":404")
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val roots = (if (args.isEmpty()) listOf("src/main/java", "stubs") else args.toList()).map { File(it) }
        val paths = appPaths(roots)
        val port = BackendStandIn.start(0)
        val missing = paths.filterKeys { !answered(port, it) }
        BackendStandIn.stop()
        paths.forEach { (path, file) -> println((if (path in missing) "UNANSWERED " else "answered   ") + path + "  (" + file + ")") }
        println("${paths.size} paths named by the app, ${missing.size} unanswered")
        exitProcess(if (missing.isEmpty()) 0 else 1)
    }
}
