/*
 * Sends a business-intelligence request to the server and opens the file it returns on the device.
 * sendAndGetFileBI zips the held BusinessIntelligence into a DataPackage and posts its JSON to the
 * generateBI endpoint. processRet checks the reply's status, unzips a BusinessIntelligenceFile,
 * decodes its hex content and writes it into the temp directory. openFile then offers that file to
 * a viewer chooser. The context and BusinessIntelligence set in the constructor are the only
 * state.
 */
package com.fenrevio.mobile.service.send.businessintelligence;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.modeltemp.BusinessIntelligence;
import com.fenrevio.mobile.modeltemp.BusinessIntelligenceFile;
import com.fenrevio.mobile.service.receive.model.DataPackage;
import com.fenrevio.mobile.util.FileUtil;
import com.fenrevio.mobile.util.HTTPGetAndPostUtil;
import com.fenrevio.mobile.util.UtilJson;
import com.fenrevio.mobile.util.UtilSincroniza;
import com.fenrevio.mobile.util.UtilWebDataProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import org.apache.commons.codec.binary.Hex;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class AuxSendBIGetFile {

	private Context context;
	private BusinessIntelligence businessIntelligence;

	public AuxSendBIGetFile(Context context, BusinessIntelligence businessIntelligence) {
		super();
		this.context = context;
		this.businessIntelligence = businessIntelligence;
	}

	/**
	 * Runs the whole round trip on the calling thread: pack, post, parse, write, open. Any failure
	 * along the way propagates as an exception, and the file is then not opened.
	 */
	public void sendAndGetFileBI() throws Throwable{
				DataPackage pack = createDataPackage();
				String aux = new UtilJson().toJson(pack);
				String strResponse = HTTPGetAndPostUtil.sendData(getUrl(), aux);
				processRet(strResponse);
	}

	private DataPackage createDataPackage() throws Exception {
		DataPackage d = new DataPackage();
		// The zipped text from UtilWebDataProcess is the package's only payload; no status code or
		// version is set here.
		String data = new UtilWebDataProcess().zipInfoFromServer(businessIntelligence);
		d.setZipFileData(data);		
		return d;
	}
	
	
	/**
	 * checaRetorno runs before any unzipping or writing, so a reply it rejects leaves the temp
	 * directory untouched.
	 */
	private void processRet(String retorno) throws Exception {
		// org.json's constructor throws JSONException on text that is not a JSON object, before
		// Jackson reads the same string.
		JSONObject itemObject = new JSONObject(retorno);
		itemObject.names();
		ObjectMapper mapper = new ObjectMapper();
		DataPackage dataPackage = mapper.readValue(retorno, DataPackage.class);
		UtilSincroniza.checaRetorno(dataPackage);		
		BusinessIntelligenceFile bu = (BusinessIntelligenceFile) new UtilWebDataProcess().unZipInfoFromServer(dataPackage.getZipFileData(), new TypeReference<BusinessIntelligenceFile>() {});		
		// The content arrives as hex text with two characters per byte, so "4142" becomes the
		// bytes 0x41 0x42. An odd-length string makes decodeHex throw DecoderException.
		byte[] fileContent = Hex.decodeHex(bu.getFileContent().toCharArray());
		File dir = FileUtil.getTempDir();		
		File out = new File(dir.getAbsolutePath()+File.separator+bu.getFileName());
		// Must run before the stream is opened. A name that resolves outside the temp directory,
		// such as one starting with "../", throws IOException and nothing is created.
		checkInsideDir(dir, out);
		FileOutputStream fout = new FileOutputStream(out);
		try {
			fout.write(fileContent);
			fout.flush();
		} finally {
			fout.close();
		}
		openFile(out);
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
	 * stops a sibling with the same prefix from passing: with base "/tmp/bi/", the path
	 * "/tmp/bi2/x" is rejected.
	 */
	private void checkInsideDir(File dir, File out) throws IOException {
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		if (!out.getCanonicalPath().startsWith(base)) {
			throw new IOException("Invalid file name: " + out.getName());
		}
	}

	/**
	 * The MIME type comes from the file extension and is null for an unknown extension. If no app
	 * can handle the chooser intent, a dialog is shown instead of the exception.
	 */
	private void openFile(File out) throws MalformedURLException {
		MimeTypeMap myMime = MimeTypeMap.getSingleton();	
		Intent newIntent = new Intent(Intent.ACTION_VIEW);
		String mimeType = myMime.getMimeTypeFromExtension(fileExt(out));
		newIntent.setDataAndType(Uri.fromFile(out), mimeType);
		// NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
		newIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		try {
			newIntent = Intent.createChooser(newIntent, context.getResources().getString(R.string.deseja_fazer));
			context.startActivity(newIntent);
		} catch (ActivityNotFoundException e) {
			DialogsHelper.showDialog(context,R.string.nao_existe_programa_abrir_arquivo).show();
		}
	}

	/**
	 * The file is turned into a URL string so that MimeTypeMap can take the extension from it,
	 * e.g. ".../report.pdf" gives "pdf".
	 */
	private String fileExt(File out) throws MalformedURLException {
		return MimeTypeMap.getFileExtensionFromUrl(out.toURI().toURL().toString());
	}
	
	public String getServiceName() {
		return "generateBI";
	}

	private String getUrl() {
        StringBuilder url = new StringBuilder();        
        url.append("http://");
        url.append(getIPAdreess()).append("/").append("TouchWebServices").append("/")
        .append("rest/loaderService").append("/")
        .append(getServiceName()).append("/").append(2);         
        return url.toString();
    }

	
	/**
	 * The address is read from the StaticObjects instance each time a URL is built, so a changed
	 * address applies to the next request.
	 */
	public final String getIPAdreess() {
		return StaticObjects.getInstance(context).getEnderecoServidor();
	}
	
	
	
}
