// Placeholder for the measurement service script (kr.co.dorlaro.coviad.iab.OmidJsLoader reads it as R.raw.omsdk_v1).
// The real script comes with the measurement vendor's build and is not part of this project; this one defines nothing.
