package unnamed

import com.garrilix.common.bean.RequestFailModel

/**
 * A request's outcome handed to two lambdas: the payload, or the failure with its status and
 * message. Callers name the failure lambda onFailure, onFailure2 or onFail; one of them is given.
 */
class ResultCallback3<T>(
    onSuccess: (T?) -> kotlin.Unit,
    onFailure: (RequestFailModel) -> kotlin.Unit = {},
    onFailure2: (RequestFailModel) -> kotlin.Unit = onFailure,
    onFail: (RequestFailModel) -> kotlin.Unit = onFailure2
) : ApiRequestManager.ResultCallback<T> {

    private val success = onSuccess
    private val failure = onFail

    override fun onSuccess(data: T?, status: Int, msg: String?) = success(data)

    override fun onFailure2(isBusinessExceptionOrIsNetWorkOrIsSystem: Boolean, status: Int, msg: String?) =
        failure(RequestFailModel(status, msg))
}
