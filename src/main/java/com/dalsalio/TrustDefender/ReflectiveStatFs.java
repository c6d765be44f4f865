package com.dalsalio.TrustDefender;

import com.dalsalio.TrustDefender.internal.ReflectiveStrings;
import com.dalsalio.TrustDefender.internal.NameResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

public class ReflectiveStatFs extends ProfilerBase
{
    public static int modulus;
    public static int offset;
    public static int seed;
    public static int checksum;
    private static final String tag;
    private static final Class<?> statFsClass;
    private static final Method blockSizeMethod;
    private static final Method blockSizeFallbackMethod;
    private static final Method availableBlocksMethod;
    private static final Method availableBlocksFallbackMethod;
    private static final Method blockCountMethod;
    private static final Method blockCountFallbackMethod;

    static {
        try {
            seed = 59;
            modulus = 2;
            offset = 1;
            if ((seed + offset) * seed % modulus != checksum) {
                seed = 23;
                checksum = getSeventy();
            }
            tag = DebugLog.tagOf(ReflectiveStatFs.class);
            statFsClass = findClass(ProfilerBase.ReflectedClass.STAT_FS);
            // Each StatFs method name is produced by a decoder on ReflectiveStrings that is itself looked up by a decoded name.
            Method decoder = ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", 'S', '\u0003'), String.class, char.class, char.class);
            Object name;
            try {
                name = decoder.invoke(null, new Object[] { "", '9', '\u0001' });
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            blockSizeFallbackMethod = findMethod(statFsClass, (String) name);
            decoder = ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '9', '\u00d0', '\u0003'), String.class, char.class, char.class, char.class);
            try {
                name = decoder.invoke(null, new Object[] { "", '9', '\u00d0', '\u0003' });
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            blockSizeMethod = findMethod(statFsClass, (String) name);
            decoder = ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 'U', '\u00da', '\u0002'), String.class, char.class, char.class);
            try {
                name = decoder.invoke(null, new Object[] { "", 'S', '\u0003' });
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            availableBlocksFallbackMethod = findMethod(statFsClass, (String) name);
            decoder = ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '9', '\u0001'), String.class, char.class, char.class, char.class);
            try {
                name = decoder.invoke(null, new Object[] { "", 'U', '\u00da', '\u0002' });
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            availableBlocksMethod = findMethod(statFsClass, (String) name);
            decoder = ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00d8', '\u0002'), String.class, char.class, char.class);
            try {
                name = decoder.invoke(null, new Object[] { "", '\u00d8', '\u0002' });
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            blockCountFallbackMethod = findMethod(statFsClass, (String) name);
            if ((seed + offset) * seed % modulus != checksum) {
                seed = getSeventy();
                checksum = 66;
            }
            decoder = ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00f4', '1', '\u0003'), String.class, char.class, char.class);
            try {
                name = decoder.invoke(null, new Object[] { "", '@', '\u0001' });
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            blockCountMethod = findMethod(statFsClass, (String) name);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    @Nullable
    private final Object statFs;
    
    public ReflectiveStatFs(final String str) {
        Object instance;
        if (ReflectiveStatFs.statFsClass == null) {
            instance = null;
        }
        else {
            instance = createInstance(ReflectiveStatFs.statFsClass, new Class[] { String.class }, new Object[] { str });
        }
        this.statFs = instance;
    }
    
    public static int getZero() {
        return 0;
    }
    
    public static int getOne() {
        return 1;
    }
    
    public static int getSeventy() {
        return 70;
    }
    
    public long getAvailableBlocks() {
        if (ReflectiveStatFs.availableBlocksMethod != null) {
            final Object[] args = new Object[0];
            if (seed * (offset + seed) % modulus != 0) {
                if ((seed + offset) * seed % modulus != checksum) {
                    seed = 20;
                    checksum = 23;
                }
                seed = 96;
                checksum = getSeventy();
            }
            final Long n = (Long)invokeMethod(this.statFs, ReflectiveStatFs.availableBlocksMethod, args);
            if (n != null) {
                return n;
            }
        }
        if (ReflectiveStatFs.availableBlocksFallbackMethod != null) {
            final Integer n2 = (Integer)invokeMethod(this.statFs, ReflectiveStatFs.availableBlocksFallbackMethod);
            if (n2 != null) {
                return n2;
            }
        }
        return 0L;
    }
    
    public long getBlockCount() {
        if (ReflectiveStatFs.blockCountMethod != null) {
            final Long n = (Long)invokeMethod(this.statFs, ReflectiveStatFs.blockCountMethod);
            if ((seed + offset) * seed % modulus != getZero()) {
                seed = getSeventy();
                offset = 28;
            }
            if (n != null) {
                return n;
            }
        }
        if (ReflectiveStatFs.blockCountFallbackMethod != null) {
            final Integer n2 = (Integer)invokeMethod(this.statFs, ReflectiveStatFs.blockCountFallbackMethod);
            if (n2 != null) {
                return n2;
            }
        }
        return 0L;
    }
    
    public long getBlockSize() {
        if (ReflectiveStatFs.blockSizeMethod != null) {
            final Long n = (Long)invokeMethod(this.statFs, ReflectiveStatFs.blockSizeMethod);
            if (n != null) {
                if ((seed + offset) * seed % modulus != checksum) {
                    seed = getSeventy();
                    checksum = 91;
                }
                return n;
            }
        }
        if (ReflectiveStatFs.blockSizeFallbackMethod != null) {
            final Object value = invokeMethod(this.statFs, ReflectiveStatFs.blockSizeFallbackMethod);
            if ((seed + offset) * seed % modulus != checksum) {
                seed = 22;
                checksum = 16;
            }
            final Integer n2 = (Integer)value;
            if (n2 != null) {
                return n2;
            }
        }
        return 0L;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
