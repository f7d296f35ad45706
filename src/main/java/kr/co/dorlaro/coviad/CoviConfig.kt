/*
 * Holds a fixed set of request settings that is built through a nested builder. The builder starts
 * from defaults returned by Native.a. It narrows type and playtype to one of two accepted values
 * each, clamps age at zero, and leaves dty, browser and aeft at their defaults. build copies the
 * current fields into a new CoviConfig, and allSatisfy then reports whether the required fields
 * hold usable values.
 */
package kr.co.dorlaro.coviad

import com.goggles.Native
import java.util.Locale

/**
 * Because the constructor is private, instances come only from Builder.build.
 */
class CoviConfig private constructor(
    val type: String,
    val pcode: String,
    val category: String,
    val dty: String,
    val browser: Int,
    val age: Int,
    val gender: String,
    val adid: String,
    val playtype: String,
    val aeft: Int
) {

    /**
     * dty, browser and aeft are vals with no setter method, so they keep their defaults unless
     * they are passed to this constructor.
     */
    internal data class Builder(
        var type: String = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
        var pcode: String = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
        var category: String = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
        val dty: String = Native.a("000032f5127f572d9551f698b8f5dd6b4a7460ed"),
        val browser: Int = 2,
        var age: Int = 0,
        var gender: String = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
        var adid: String = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
        var playtype: String = Native.a("000032f65897dbbb28b94393e547dd45cc5c022c"),
        val aeft: Int = 2
    ) {

        fun type(type: String): Builder {
            // Lowercasing with Locale.ROOT and trimming make case and surrounding spaces
            // irrelevant.
            val typeTmp = type.lowercase(Locale.ROOT).trim()
            val defaultType = Native.a("00003300c4e989eb72cce0345a307a8493b7eaeb")
            // Any value other than the two accepted ones falls back to the default.
            this.type = if (typeTmp == defaultType || typeTmp == Native.a("0000330117d51538882a2965217cb90bf865d24d")) typeTmp else defaultType
            return this
        }

        fun pcode(pcode: String): Builder {
            this.pcode = pcode
            return this
        }

        fun category(category: String): Builder {
            this.category = category
            return this
        }

        fun age(age: Int): Builder {
            // Negative ages are stored as 0, so age(-3) stores 0 and age(30) stores 30.
            this.age = if(age<0) 0 else age
            return this
        }

        fun gender(gender: String): Builder {
            this.gender = gender
            return this
        }

        fun adid(adid: String): Builder {
            this.adid = adid
            return this
        }

        fun playtype(playtype: String): Builder {
            val playtypeTmp = playtype.lowercase(Locale.ROOT).trim()
            val defaultPlaytype = Native.a("000032f82bb5d3dc966f5217c6d5f3c00f785730")
            // Follows the same rule as type: the value is kept if accepted, otherwise the default
            // is stored.
            this.playtype = if (playtypeTmp == Native.a("000032f65897dbbb28b94393e547dd45cc5c022c") || playtypeTmp == defaultPlaytype) playtypeTmp else defaultPlaytype
            return this
        }

        fun build(): CoviConfig {
            // Fields are passed by position, so their order must match the constructor's
            // parameters.
            return CoviConfig(type, pcode, category, dty, browser, age, gender, adid, playtype, aeft)
        }

        /**
         * Compares all ten fields, matching hashCode below so that equal builders hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Builder) return false

            if (type != other.type) return false
            if (pcode != other.pcode) return false
            if (category != other.category) return false
            if (dty != other.dty) return false
            if (browser != other.browser) return false
            if (age != other.age) return false
            if (gender != other.gender) return false
            if (adid != other.adid) return false
            if (playtype != other.playtype) return false
            return aeft == other.aeft
        }

        override fun hashCode(): Int {
            // Folds the same fields in the same order with the usual factor of 31.
            var result = type.hashCode()
            result = 31 * result + pcode.hashCode()
            result = 31 * result + category.hashCode()
            result = 31 * result + dty.hashCode()
            result = 31 * result + browser
            result = 31 * result + age
            result = 31 * result + gender.hashCode()
            result = 31 * result + adid.hashCode()
            result = 31 * result + playtype.hashCode()
            result = 31 * result + aeft
            return result
        }

        override fun toString(): String {
            // Joins Native.a labels with each field's current value.
            return Native.a("000032f9640f7fd86de47955e99369e3eabebbc5") + type + Native.a("00002af3b83affdfd420236ea24e0f60cbfae21d") + pcode + Native.a("00002af4bd80cb1fab38c375b9437d069b975e46") + category + Native.a("000032fa3db7e7bc0ce4c01f16264703076647f6") + dty + Native.a("000032fb7a8c0b47f58b53862434f1ebe09945cf") + browser + Native.a("000032fc5b34a7925f9ee4438a2e179835fce77e") + age + Native.a("00002c0adf6d790c1066d9e0f3efb47325982e13") + gender + Native.a("000032fd4cf26150c7e3753c9f9df95f0cf27bf0") + adid + Native.a("000032fea6ca349c1c644f1eaa4bd1e2d71645ce") + playtype + Native.a("000032ff70c8b8471f8af80f9e17b31388db8002") + aeft + Native.a("000026fe23ef41507cfa37289f7209355304b25d")
        }


    }

    /*필수값이 모두 들어온 경우*/
    fun allSatisfy(): Boolean{
        // Adds one point for each check passed.
        var satisfyCount = 0
        // Uses the same two Native.a arguments that Builder.type accepts.
        if( type == Native.a("00003300c4e989eb72cce0345a307a8493b7eaeb") || type == Native.a("0000330117d51538882a2965217cb90bf865d24d")){
            satisfyCount++
        }
        // isNotBlank rejects both empty and whitespace-only strings.
        if(pcode.isNotBlank()){
            satisfyCount++
        }
        if(category.isNotBlank()){
            satisfyCount++
        }
        // Uses the same two Native.a arguments that Builder.playtype accepts.
        if(playtype == Native.a("000032f65897dbbb28b94393e547dd45cc5c022c") || playtype == Native.a("000032f82bb5d3dc966f5217c6d5f3c00f785730")){
            satisfyCount++
        }
        // There are four checks, so only a full score passes; for example, a blank category scores
        // 3 and returns false.
        return satisfyCount >= 4
    }
}
