/*
 * Rewrites a jar in place so that LogisticsCenter's loadRouterMap method, before each of its
 * RETURN instructions, registers the Root, Providers and Interceptors route classes of each module
 * named on the command line. main copies every entry into a sibling .tmp archive and passes only
 * the LogisticsCenter class through patch. It then moves the copy over the original. patch chains
 * an ASM reader, a visitor and a writer, and read drains the stream of one entry.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build tool: registers the route tables that arouter-compiler generates, the way ARouter's
 * auto-register build plugin does, by adding register("...") calls to
 * LogisticsCenter.loadRouterMap() (the app runs from class files, where ARouter cannot scan a dex).
 * Usage: RegisterRoutes classes.jar moduleName...
 */
public class RegisterRoutes {
    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter.class";
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]);
        // Every argument after the jar is a module name; with none, no calls are inserted.
        String[] modules = java.util.Arrays.copyOfRange(args, 1, args.length);
        File out = new File(args[0] + ".tmp");
        // Entries are re-created from their names alone, so timestamps and other metadata of the
        // originals are not carried over; the original jar is not touched until the move below.
        try (ZipFile in = new ZipFile(jar); ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
            Enumeration<? extends ZipEntry> entries = in.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                byte[] bytes = read(in.getInputStream(entry));
                if (CENTER.equals(entry.getName())) {
                    bytes = patch(bytes, modules);
                }
                zos.putNextEntry(new ZipEntry(entry.getName()));
                zos.write(bytes);
                zos.closeEntry();
            }
        }
        // This runs only after try-with-resources has closed both archives, so the rewritten jar
        // is complete before it replaces the original.
        Files.move(out.toPath(), jar.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static byte[] patch(byte[] bytes, String[] modules) {
        ClassReader reader = new ClassReader(bytes);
        // With flags 0, ASM computes neither frames nor maximum sizes, so the visitMaxs override
        // below has to raise the stack size itself.
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM8, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
                if (!"loadRouterMap".equals(name)) {
                    return mv;
                }
                return new MethodVisitor(Opcodes.ASM8, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            // For a module named app, this emits three register calls, with names
                            // ending in Root$$app, Providers$$app and Interceptors$$app after the
                            // ROUTES prefix.
                            for (String module : modules) {
                                for (String kind : new String[]{"Root", "Providers", "Interceptors"}) {
                                    super.visitLdcInsn(ROUTES + kind + "$$" + module);
                                    super.visitMethodInsn(Opcodes.INVOKESTATIC, "com/alibaba/android/arouter/core/LogisticsCenter",
                                            "register", "(Ljava/lang/String;)V", false);
                                }
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        // Each inserted ldc pushes one string, which register then consumes.
                        // Raising the maximum to at least 1 covers a loadRouterMap whose original
                        // body needed no stack.
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        return writer.toByteArray();
    }

    private static byte[] read(InputStream stream) throws Exception {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
