/*
 * Creates a Retrofit implementation of the service interface passed to the constructor, using the
 * Retrofit instance from NetClient, and exposes it to subclasses as mServiceApi. Two private
 * helpers are also defined: one reads a named resource file as UTF-8 text, and one returns the
 * first type argument of a method's generic return type.
 */
package com.base.mvp

import com.base.nethelper.NetClient
import retrofit2.Retrofit
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.charset.Charset

/**
 * 描述：基本的业务模型基类（API调用）
 */
open class BaseApiClient<out T>(serviceClass: Class<T>) : BaseModel {
    /**
     * 获取请求服务类实例，由子类调用
     *
     * @return 请求服务类实例
     */
    @JvmField
    protected val mServiceApi: T
    /**
     * This initializer must stay above the init block, because Kotlin runs property initializers
     * and init blocks in the order they are declared, and init reads this value.
     */
    private val retrofit: Retrofit = NetClient.getInstance().getRetrofit()

    // 取接口方法返回类型的第一个泛型参数
    private fun getReturnTye(method: Method): Type {
        val mGenericReturnType = method.genericReturnType
        // The cast requires a parameterized return type; for a method returning Call<UserBean>
        // this yields UserBean.
        return (mGenericReturnType as ParameterizedType).actualTypeArguments[0]
    }

    /**
     * Looks in /assets first, then in /assets/mock. A missing file throws a RuntimeException,
     * while an IOException while reading is printed and the method returns null.
     */
    private fun readAssets(fileName: String): String? {
        try {
            var mInputStream: InputStream? = this.javaClass.getResourceAsStream("/assets/$fileName")
            if (mInputStream == null) {
                mInputStream = this.javaClass.getResourceAsStream("/assets/mock/$fileName")
            }
            if (mInputStream == null) {
                throw RuntimeException("${fileName}文件不存在，请检查mock的json文件")
            }
            val mBuffer = ByteArray(mInputStream!!.available())
            mInputStream!!.read(mBuffer)
            mInputStream!!.close()

            val charset = Charset.forName("utf-8")
            return String(mBuffer, charset)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    init {
        mServiceApi = retrofit.create(serviceClass)
    }
}
