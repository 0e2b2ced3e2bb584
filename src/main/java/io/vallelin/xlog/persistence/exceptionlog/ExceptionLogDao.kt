/*
 * Declares storage access for ExceptionLog records: lookup by id, a limited batch query, batch
 * deletion and single insertion.
 */
package io.vallelin.xlog.persistence.exceptionlog

import io.vallelin.xlog.data.ExceptionLog

interface ExceptionLogDao {

    fun getExceptionLog(id: String): ExceptionLog?

    fun getExceptionLogs(limit: Int, st: Boolean, ps: Boolean): List<ExceptionLog>?

    fun deleteExceptionLogs(exceptionLogs: List<ExceptionLog>)

    fun insert(exceptionLog: ExceptionLog)

}
