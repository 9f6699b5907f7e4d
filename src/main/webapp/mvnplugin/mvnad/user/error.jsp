<%@ page contentType="text/html; charset=UTF-8" import="net.myvietnam.mvncore.filter.DisableHtmlTagFilter" %>
<html>
<head><title>Error</title></head>
<body>
<h1>Error</h1>
<p><%= DisableHtmlTagFilter.filter((String) session.getAttribute("ErrorMessage")) %></p>
</body>
</html>
