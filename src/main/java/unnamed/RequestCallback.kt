package unnamed

/**
 * A request's payload handed to one lambda. A failed request calls nothing, so what the screen
 * showed before stays.
 */
class RequestCallback<T>(onSuccess: (T?) -> kotlin.Unit) : ApiRequestManager.ResultCallback<T> {

    private val success = onSuccess

    override fun onSuccess(data: T?, status: Int, msg: String?) = success(data)

    override fun onFailure2(isBusinessExceptionOrIsNetWorkOrIsSystem: Boolean, status: Int, msg: String?) {}
}
