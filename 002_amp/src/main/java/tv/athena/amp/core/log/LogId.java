/*
 * Builds 64-bit log IDs from one shared instance. Each ID packs the time in seconds into the upper
 * bits, then a fixed terminal code, an 18-bit hash of a random UUID taken once at construction,
 * and a 10-bit counter. makeId is synchronized, so concurrent callers read and advance the counter
 * one at a time.
 */
package tv.athena.amp.core.log;

import java.util.UUID;

import tv.athena.amp.core.log.trace.Trace;

/**
 * Athena log ID.
 * logID = timestamp(32b) + term-type(4b) + device-id-hash(18b) + loop-count(10b)
 *
 */
public final class LogId {
  private static final long MAX_18BIT_NUM = 1L << 18;
  private static final long MAX_10BIT_NUM = 1L << 10;

  private final static LogId instance = new LogId();

  private long mBeginTime;    // 32bit
  private long mDeviceHashID;  // 18bit
  private long mCurrLoopCnt;  // 10bit

  private LogId() {
    mBeginTime = System.currentTimeMillis() / 1000L;
    mDeviceHashID = 0;
    mCurrLoopCnt = 0;

    try {
      String strUUID = UUID.randomUUID().toString();
      byte[] hashKey = strUUID.getBytes();
      mDeviceHashID = genHashNum(hashKey);
    } catch (Throwable t) {
      AmpLog.e("LogId", Trace.once("Failed constructing IDGenerator").info("exception", t.getMessage()));
    }
  }

  public static long generate() {
    return instance.makeId();
  }

  private synchronized long makeId() {
    // The counter runs from 0 to 1022; reaching 1023 restarts it at 0 with a freshly read time.
    if (mCurrLoopCnt >= MAX_10BIT_NUM - 1) {
      mBeginTime = System.currentTimeMillis() / 1000L;   // update current time.
      mCurrLoopCnt = 0;
    }

    // bit index  - left : right
    long resID = ((mBeginTime << 32) & 0x7FFF_FFFF_0000_0000L);     // 1:32
    // ANDROID (1) << 28 is 0x1000_0000; the mask clears only the low 28 bits.
    resID |= ((Terminal.ANDROID << 28) & ~0xFFFF_FFFL);             // 33:36
    resID |= ((mDeviceHashID << 10) & 0x0FFF_FC00L);                // 37:54
    resID |= (mCurrLoopCnt & 0x3FF);                                // 55:64

    ++mCurrLoopCnt;
    return resID;
  }

  /**
   * DJB-style (multiply by 33, xor) hash, reduced to 18 bits.
   */
  private long genHashNum(byte[] in) {
    if (in == null || in[0] == 0) {
      return 0;
    }

    long resHash = 5381;
    for (int curr = 0, end = in.length; curr < end; ++curr) {
      resHash = resHash * 33;
      resHash = resHash ^ in[curr];

      if (0 == (curr + 1)) break;
    }

    // Overflow can leave the remainder negative; the mask in makeId keeps just its low 18 bits.
    resHash %= MAX_18BIT_NUM;
    return resHash;
  }

  private final class Terminal {
    static final int ANDROID = 1;
  }
}
