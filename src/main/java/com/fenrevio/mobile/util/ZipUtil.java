package com.fenrevio.mobile.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipUtil {

    /**
     * Constante para definir o tamanho do buffer de leitura do arquivo.
     */
    private static final int TAMANHO_BUFFER = 4096; // 4kb

    // Arquivo Zip
    private File zipFile;
    // Diretório de destino
    private File diretorio;

    /**
     * Construtor
     *
     * @param zipFile - arquivo zip
     * @param diretorio - diretório de destino
     */
    public ZipUtil(File zipFile, File diretorio) {
        this.zipFile = zipFile;
        this.diretorio = diretorio;
        // Creates the destination directory as soon as the object is built, before any unzip call.
        dirChecker("");
    }

    /**
     * Extrair um arquivo ZIP.
     *
     * @throws ZipException Problemas de ZIP
     * @throws IOException Problemas de escrita/leitura
     */
    public void unzip() throws ZipException, IOException {

        ZipFile zip = null;

        // Streams de leitura/escrita
        InputStream is = null;
        OutputStream os = null;

        try {
            // buffer de leitura
            byte[] buffer = new byte[TAMANHO_BUFFER];

            // Verifica se o diretório de destino existe ou não.
            // se ele não existe, tenta criá-lo.
            if (!this.diretorio.exists()) {
                this.diretorio.mkdirs();
            }

            // Se possuir o diretorio [destino] (como deveria)
            if (this.diretorio.exists() && this.diretorio.isDirectory()) {

                // abre o arquivo zip
                zip = new ZipFile(this.zipFile);
                // cria um enumerador para ler as entradas
                Enumeration<?> entradas = zip.entries();

                // feixe de repetição para navegar por entre as entradas do zip.
                while (entradas.hasMoreElements()) {
                    // obtém a entrada corrente
                    ZipEntry entrada = (ZipEntry) entradas.nextElement();

                    //Definir o local e o nome para o arquivo de saída
                    File arquivo = new File(this.diretorio, entrada.getName());

                    // o arquivo de saída precisa ficar dentro do diretório de destino
                    if (!estaDentroDoDiretorio(arquivo)) {
                        throw new ZipException("Entrada do zip fora do diretorio de destino: " + entrada.getName());
                    }

                    //Testar se é um diretório - pois será necessário criá-lo
                    if (entrada.isDirectory()) {
                        // cria o diretório
                        arquivo.mkdirs();
                        // A directory entry, existing or new, never reaches the write step below.
                        continue;
                    }

                    // se o diretorio pai não existir, ele deve ser criado previamente
                    if (!arquivo.getParentFile().exists()) {
                        // Archives may list files without listing their parent directories first.
                        arquivo.getParentFile().mkdirs();
                    }

                    try {

                        // atualiza o buffer de leitura de entrada
                        is = zip.getInputStream(entrada);

                        // atualiza o buffer de leitura de saída
                        os = new FileOutputStream(arquivo);

                        if (is == null) {
                            throw new RuntimeException("Erro ao ler a entrada do zip: " + entrada.getName());
                        }

                        // feixe for para efetuar a escrita
                        for (int bytesLidos = 0; (bytesLidos = is.read(buffer)) > 0;) {
                            os.write(buffer, 0, bytesLidos);
                        }

                    } catch (Throwable th) {
                        throw th;
                    } finally {
                        // Close failures are ignored so they do not replace the exception that is
                        // already propagating.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception ex) { /* ignored */
                            }
                        }
                        if (os != null) {
                            try {
                                os.close();
                            } catch (Exception ex) { /* ignored */
                            }
                        }
                    }
                }
            } else {
                throw new RuntimeException("Informe um diretorio valido");
            }
        } catch (Throwable th) {
            throw th;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ex) {
                    /* ignored */
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and links before comparing. The separator suffix stops
     * "/data/out2" from matching the base "/data/out".
     */
    private boolean estaDentroDoDiretorio(File arquivo) throws IOException {
        String base = this.diretorio.getCanonicalPath();
        String caminho = arquivo.getCanonicalPath();
        String prefixo = base.endsWith(File.separator) ? base : base + File.separator;
        return caminho.equals(base) || caminho.startsWith(prefixo);
    }

    /**
     * Cria o diretorio de destino caso ainda nao exista.
     *
     * @param dir - diretório a ser criado
     */
    private void dirChecker(String dir) {
        // Appends dir to the path text without a separator; with "" this is the destination
        // directory itself.
        File f = new File(this.diretorio + dir);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

    /**
     * Returns null, not an empty array, for null or empty input.
     */
    public static byte[] compress(String str) throws Exception {
        if (str == null || str.length() == 0) {
            return null;
        }
        System.out.println("String length : " + str.length());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes());
        gzip.close();
        byte[] toReturn = out.toByteArray();
        return toReturn;
    }

    /**
     * Reads the text back line by line and joins the lines with no separator between them.
     */
    public static String decompress(byte[] str) throws Exception {
        GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(str));
        BufferedReader bf = new BufferedReader(new InputStreamReader(gis));
        String outStr = "";
        String line;
        try {
            while ((line = bf.readLine()) != null) {
                outStr += line;
            }
        } finally {
            bf.close();
        }
        System.out.println("Output String lenght : " + outStr.length());
        return outStr;
    }

}
