// Unpacks each resolved AAR under target/aars/, puts its classes.jar on the classpath in place of
// the AAR, then runs aapt once to make R for the app and every library package, and the resource
// APK that Robolectric loads.
import groovy.xml.XmlSlurper
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def aars = new File(target, 'aars')

def resDirs = []
def packages = ['ru.quasano.sdk.gui.gui']
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'aar'

project.artifacts.findAll { it.type == 'aar' }.each { artifact ->
    def dir = new File(aars, "${artifact.groupId}-${artifact.artifactId}-${artifact.version}")
    def res = new File(dir, 'res')
    if (!dir.exists()) {
        def zip = new ZipFile(artifact.file)
        zip.entries().findAll { !it.directory }.each { entry ->
            def out = new File(dir, entry.name)
            out.parentFile.mkdirs()
            out.withOutputStream { it << zip.getInputStream(entry) }
        }
        zip.close()
        // aapt 10 refuses a few forms that newer tools accept; these rewrites keep their meaning.
        if (res.exists()) res.eachFileRecurse { file ->
            if (!file.name.endsWith('.xml')) return
            def text = file.getText('UTF-8')
            def fixed = text.replaceAll(/<attr format="[a-z|]+" name="(android:[A-Za-z]+)"\s*\/>/, '<attr name="$1"/>')
                    .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            if (file.parentFile.name.startsWith('layout')) {
                fixed = fixed.replace('"@id/', '"@+id/')
            }
            if (fixed != text) file.setText(fixed, 'UTF-8')
        }
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        classes = File.createTempFile('empty', '.jar', aars)
        new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    }
    artifact.file = classes
    artifact.artifactHandler = handler
    def rTxt = new File(dir, 'R.txt')
    if (res.exists() || (rTxt.exists() && rTxt.length() > 0)) {
        if (res.exists()) resDirs << res.path
        def manifest = new XmlSlurper().parse(new File(dir, 'AndroidManifest.xml'))
        packages << manifest.@package.toString()
    }
}

def generated = new File(target, 'generated-sources/aapt')
generated.mkdirs()
def apk = new File(target, "${project.artifactId}-resources.ap_")
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
               '-S', new File(project.basedir, 'src/main/res').path]
resDirs.each { command += ['-S', it] }
command += ['-J', generated.path, '--extra-packages', packages.unique().join(':'), '-F', apk.path]
def process = command.execute()
process.consumeProcessOutput(System.out, System.err)
if (process.waitFor() != 0) throw new IllegalStateException('aapt failed: ' + command.join(' '))
project.addCompileSourceRoot(generated.path)

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
def manifestPackage = new XmlSlurper().parse(manifest).@package.toString()
config.withWriter('ISO-8859-1') {
    def properties = new Properties()
    properties['android_resource_apk'] = apk.path
    properties['android_merged_manifest'] = manifest.path
    properties['android_custom_package'] = manifestPackage
    properties.store(it, null)
}
